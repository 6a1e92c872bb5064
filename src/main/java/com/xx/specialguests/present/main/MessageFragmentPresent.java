/*
 * Loads and deletes the message list shown by MessageFragment. getSystemMessage requests one page
 * from user_news_list and parses it into MessageBean objects. On success it posts TAG_SETNOREAD_0
 * on the bus before handing the list to the view. deteleMessage removes one entry by new_id and
 * reports back with the list position. Both dismiss the dialog on every reply and stop the refresh
 * unless reading the result throws JSONException.
 */
package com.xx.specialguests.present.main;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.event.CommonEvent;
import cn.droidlover.xdroidmvp.net.NetError;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xx.specialguests.base.present.BaseFragmentPresent;
import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.config.EventTag;
import com.xx.specialguests.modle.MessageBean;
import com.xx.specialguests.net.StringSubscriber;
import com.xx.specialguests.ui.main.fragment.MessageFragment;
import com.xx.specialguests.utils.ResultDataUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageFragmentPresent extends BaseFragmentPresent<MessageFragment> {

    /**
     * A NODATA code shows the empty view. Any other non-success code gets no callback apart from
     * dismissing the dialog and stopping the refresh.
     */
    public void getSystemMessage(final int page){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page",page);
            sendPacket(jsonObject, "index/index/user_news_list", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    getV().dismissDialog();
                    getV().showError(error);
                }

                @Override
                public void onNext(String response) {
                    getV().dismissDialog();
                    try {
                        if (ResultDataUtil.getResultCode(response) == ErrorCode.S_OK) {
                            List<MessageBean> messageBeans = new Gson().fromJson(ResultDataUtil.getResultData(response),new TypeToken<List<MessageBean>>() {
                            }.getType());
                            // Posted before dealMessageData, so bus listeners are told first and
                            // the view gets the list afterwards.
                            BusProvider.getBus().post(new CommonEvent(EventTag.TAG_SETNOREAD_0));
                            getV().dealMessageData(messageBeans);
                        }else if(ErrorCode.NODATA == ResultDataUtil.getResultCode(response)){
                            getV().emptyDateView();
                        }
                        // Inside the try, so a JSONException from reading the result skips this
                        // call and the refresh is not stopped here.
                        getV().stopRresh();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * position is passed to deleteMessageData together with the server's data so the fragment can
     * remove the right row; stopRresh runs after success and failure codes alike.
     */
    public void deteleMessage(int new_id,final int position){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("new_id",new_id);
            sendPacket(jsonObject, "index/index/user_news_del", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    getV().dismissDialog();
                    getV().showError(error);
                }

                @Override
                public void onNext(String response) {
                    getV().dismissDialog();
                    try {
                        if (ResultDataUtil.getResultCode(response) == ErrorCode.S_OK) {
                            getV().deleteMessageData(position,ResultDataUtil.getResultData(response));
                        }
                        getV().stopRresh();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
