/*
 * Holds login state for the process: token, user info, last location, QR code and a once-a-day
 * prompt marker. Each value lives in memory, with LocalCache as the persistent store. Getters
 * return the in-memory value when it is loaded and otherwise read LocalCache and keep the result.
 * Setters write both places. A zero coordinate and a null token mean "not loaded yet", and
 * exitUser resets the token, user info and prompt marker.
 */
package com.xx.specialguests.cache;

import static com.xx.specialguests.config.SysConstant.KEY_LOGIN_USER_INFO;
import static com.xx.specialguests.config.SysConstant.KEY_LOGIN_USER_LOCATION_LAT;
import static com.xx.specialguests.config.SysConstant.KEY_LOGIN_USER_LOCATION_LON;
import static com.xx.specialguests.config.SysConstant.KEY_QECODE;
import static com.xx.specialguests.config.SysConstant.KEY_SHARE_KEY_TISHI;
import static com.xx.specialguests.config.SysConstant.KEY_TOKEN;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.xx.specialguests.modle.UserInfo;
import com.xx.specialguests.utils.DateUtil;

public class UserCache {

    public static final int USERID_ERROR = 0;
    public static final String AT_NOTIFY_USER_BUFF = "user_";
    private static UserCache instance = null;
    private Context context;
    private UserInfo loginUserInfo;
    private String token;
    /**
     * Zero doubles as "not loaded", so a stored coordinate that really is 0 makes getLat/getLon
     * read LocalCache again on every call.
     */
    private double latitude = 0;
    private double longitude = 0;


    private UserCache() {
    }

    public static UserCache getInstance() {
        if (instance == null) {
            instance = new UserCache();
        }

        return instance;
    }


    public void exitUser(Context context){
        loginUserInfo = null;
        setUserToken("");
        // Storing 0 makes getTishi report true on the next check whenever the current day value
        // differs from 0.
        LocalCache.getInstance().put(KEY_SHARE_KEY_TISHI, 0);
        // Persists an empty string, which getLoginUserInfo treats as absent, so it returns null
        // after logout.
        setLoginUserInfo(null,"");
    }

    public double getLat(){
        if(latitude==0){
            if(LocalCache.getInstance().getAsSerializable(KEY_LOGIN_USER_LOCATION_LAT)==null){
                latitude=0;
            }else{
                // The stored value is the boxed double written by setUserLoaction, so the cast
                // unboxes it.
                latitude=   (Double) LocalCache.getInstance().getAsSerializable(KEY_LOGIN_USER_LOCATION_LAT);
            }
        }
        return latitude;
    }


    public UserInfo getLoginUserInfo() {
        if (loginUserInfo != null) {
            return loginUserInfo;
        }
        // The stored JSON is parsed with Gson on first access and kept. An empty or missing string
        // returns null without caching anything, so later calls read LocalCache again.
        String json = (String) LocalCache.getInstance().getAsSerializable(KEY_LOGIN_USER_INFO);
        if (TextUtils.isEmpty(json)) {
            return loginUserInfo;
        }
        loginUserInfo= new Gson().fromJson(json, UserInfo.class);

        return loginUserInfo;
    }


    public double getLon(){
        if(longitude==0){
            if(LocalCache.getInstance().getAsSerializable(KEY_LOGIN_USER_LOCATION_LON)==null){
                longitude=0;
            }else{
                longitude=(Double)LocalCache.getInstance().getAsSerializable(KEY_LOGIN_USER_LOCATION_LON);
            }
        }
        return longitude;
    }

    public String getQRCode(){
        return (String)LocalCache.getInstance().getAsSerializable(KEY_QECODE);
    }


    //区分是否是第一次提示
    public boolean getTishi(){
        if(LocalCache.getInstance().getAsSerializable(KEY_SHARE_KEY_TISHI)!=null){
            // The stored Integer is unboxed for the comparison. Example: marker 45 and today 46
            // gives true, and once setTishi stores 46 it gives false until the day changes.
            if((Integer)LocalCache.getInstance().getAsSerializable(KEY_SHARE_KEY_TISHI)!= DateUtil.getDayForYear()){
                return true;
            }else{
                return false;
            }
        }else{
            return true;
        }
    }

    public String getUserToken() {
        // Only a null token triggers a reload; after exitUser the token is "" rather than null, so
        // "" is returned without reading LocalCache.
        if (token == null) {
            token = (String) LocalCache.getInstance().getAsSerializable(KEY_TOKEN);
        }
        return token;
    }

    /**
     * Only preloads the token; the context argument is not read.
     */
    public void initData(Context context) {
        getUserToken();
    }


    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The object is kept only in memory and the string is what gets persisted, so both must
     * describe the same user or a restart will load a different one.
     */
    public void setLoginUserInfo(UserInfo userInfo, String loginUserInfoStr) {
        this.loginUserInfo = userInfo;

        if (this.loginUserInfo != null) {
            LocalCache.getInstance().put(KEY_LOGIN_USER_INFO, loginUserInfoStr);
        } else {
            LocalCache.getInstance().put(KEY_LOGIN_USER_INFO, "");
        }

    }

    public void setQRCode(String qeCode){
        LocalCache.getInstance().put(KEY_QECODE, qeCode);
    }

    //设置第一次提示
    public void setTishi(){
            LocalCache.getInstance().put(KEY_SHARE_KEY_TISHI, DateUtil.getDayForYear());
    }

    /**
     * Each coordinate is saved on its own and zeros are skipped, so a zero never overwrites a
     * previously stored value.
     */
    public void setUserLoaction(double lat,double lon){
            if(lat!=0){
                latitude=lat;
                LocalCache.getInstance().put(KEY_LOGIN_USER_LOCATION_LAT, latitude);
        }
            if(lon!=0){
                longitude=lon;
                LocalCache.getInstance().put(KEY_LOGIN_USER_LOCATION_LON, longitude);
            }
    }

    public void setUserToken(String token) {
        this.token = token;
        LocalCache.getInstance().put(KEY_TOKEN, this.token);
    }


}
