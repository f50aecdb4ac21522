/*
 * Checks the JSON helpers against the bodies the app's screens receive. getJsonCode must read a
 * code whether it arrives as a string or a number, getJsonData must hand back the data field as
 * raw JSON text, and getJsonMsg the msg field. GsonUtils must turn empty, "null" or non-JSON text
 * into null or an empty list rather than throw.
 */
package com.valsavio.hszm.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valsavio.hszm.bean.UserBean;

import org.junit.Test;

import java.util.List;

/** The odd bodies the screens rely on. */
public class GetJsonDateTest {

    @Test
    public void readsNumericStringCodesAndRawData() {
        GetJsonDate json = new GetJsonDate();
        assertEquals(0, json.getJsonCode("{\"code\":\"0\",\"msg\":\"ok\",\"result\":{\"faceId\":\"f\"}}"));
        assertEquals(200, json.getJsonCode("{\"code\":200,\"data\":[1]}"));
        assertEquals("[{\"id\":1}]", json.getJsonData("{\"code\":200,\"data\":[{\"id\":1}]}"));
        assertEquals("请绑定手机号", json.getJsonMsg("{\"code\":400,\"msg\":\"请绑定手机号\"}"));
    }

    @Test
    public void emptyOrInvalidDataGivesNullOrAnEmptyList() {
        assertNull(GsonUtils.getPerson("", UserBean.class));
        assertNull(GsonUtils.getPerson("null", UserBean.class));
        assertNull(GsonUtils.getPerson("<html>", UserBean.class));
        List<UserBean> none = GsonUtils.getPersons("not json", UserBean.class);
        assertTrue(none.isEmpty());
        // The empty list must accept an add, so it has to be mutable; Collections.emptyList()
        // would throw here.
        none.add(new UserBean());
        assertEquals(2, GsonUtils.getPersons("[{\"id\":1},{\"id\":2}]", UserBean.class).size());
    }
}
