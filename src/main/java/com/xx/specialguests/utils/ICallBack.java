/*
 * Single-method callback that hands a BaseResp response object to its implementer.
 */
package com.xx.specialguests.utils;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface ICallBack {
    void Call(BaseResp resp);
}
