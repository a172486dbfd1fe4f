package com.elnonor.network.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elnonor.core.bean.UserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;

public class ResponseEnvelopeTest {

    private final Gson gson = new Gson();

    @Test
    public void envelopesCarryStatusMessageAndTheirData() {
        BaseDataResponse<UserInfo> user = gson.fromJson(
                "{\"status\":\"0\",\"message\":\"ok\",\"data\":{\"id\":\"u1\",\"nickname\":\"Ann\",\"memo\":\"hi\"}}",
                new TypeToken<BaseDataResponse<UserInfo>>() {}.getType());
        assertEquals("0", user.getStatus());
        assertEquals("u1", user.getData().get_id());
        assertEquals("hi", user.getData().getIntroduction());
        assertEquals("user", user.getData().getType());

        RowListDataResponse<String> rows = gson.fromJson(
                "{\"status\":\"0\",\"data\":{\"rows\":[\"a\",\"b\"]}}",
                new TypeToken<RowListDataResponse<String>>() {}.getType());
        List<String> list = rows.getData().getRows();
        assertEquals(2, list.size());
        assertEquals("b", list.get(1));

        BaseListResponse<String> failed = gson.fromJson(
                "{\"status\":\"10005\",\"message\":\"token timeout\",\"statusInfo\":{\"message\":\"login again\"}}",
                new TypeToken<BaseListResponse<String>>() {}.getType());
        assertEquals("10005", failed.getStatus());
        assertEquals("login again", failed.getStatusInfo().message);
        assertNull(failed.getData());
    }
}
