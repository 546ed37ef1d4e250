/*
 * Fetches a news item by id through NewInfoGetNewsContentInterface from the server started in the
 * test and checks the JSON fields.
 */
package com.fenriza.ssqzst.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import lotserver.LotteryServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewInfoGetNewsContentInterfaceTest {

    @Test
    public void newsContentComesFromTheServerByNewsId() throws Exception {
        LotteryServer.start();
        JSONObject news = JSON.parseObject(NewInfoGetNewsContentInterface.getNewsContent("1001-2016001"));
        assertEquals("0000", news.getString("error_code"));
        assertEquals("双色球第2016001期开奖公告", news.getString("title"));
        // The content must hold six two-digit numbers joined by commas, a pipe, then one more;
        // (?s) lets .* span line breaks.
        assertTrue(news.getString("content").matches("(?s).*开奖号码：(\\d\\d,){5}\\d\\d\\|\\d\\d.*"));

        assertEquals("0001", JSON.parseObject(NewInfoGetNewsContentInterface.getNewsContent("1001-1999001")).getString("error_code"));
    }
}
