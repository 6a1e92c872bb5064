package com.xx.specialguests.cache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import backend.BackendServer;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.xx.specialguests.AppTest;
import com.xx.specialguests.config.SysConstant;
import com.xx.specialguests.ui.main.MainActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** J17 location: an AMap fix is stored in the user cache and reported by Main to the server. */
public class LocationTest extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void fixReachesTheCacheAndTheServersStoredUserLocation() throws Exception {
        BackendServer.User me = server.addUser("13844440001", "Liu", 1, "l");
        signIn(me);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = start(MainActivity.class);

        // The device's part: AMap hands a fix to the listeners the app registered on its client
        // (AMap 5.5.0 keeps them in the list "e" of the client's manager "b").
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.59276);
        fix.setLongitude(114.30525);
        fix.setProvince("湖北省");
        fix.setCity("武汉市");
        fix.setDistrict("江岸区");
        Object client = field(LocationManager.getInstance(main), "locationClient");
        for (AMapLocationListener listener : new ArrayList<>((List<AMapLocationListener>) field(field(client, "b"), "e"))) {
            listener.onLocationChanged(fix);
        }

        assertEquals(30.59276, UserCache.getInstance().getLat(), 0);
        assertEquals(114.30525, (Double) LocalCache.getInstance().getAsSerializable(SysConstant.KEY_LOGIN_USER_LOCATION_LON), 0);
        waitUntil(() -> "武汉市".equals(me.city));
        assertEquals(30.59276, me.lat, 0);
        assertEquals(114.30525, me.lon, 0);
        assertEquals("江岸区", me.county);
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
