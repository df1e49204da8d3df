/*
 * Runs the custom tag on a map of values and reads back the app events the Facebook SDK created.
 * It does this by turning on the SDK's app-event debug logging and parsing the JSON in each
 * "Created app event" log line. One test covers HandlerMethod becoming the event name and the
 * other keys becoming parameters; the other covers _valueToSum with and without fb_currency.
 */
package com.dw.news.googleTagManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The Tag Manager custom tag as the tag container calls it, read from the app events the Facebook SDK logged. */
@RunWith(RobolectricTestRunner.class)
public class HK01CustomTagProviderTest {

    @Before
    public void setUp() {
        // Without debug mode and APP_EVENTS logging the SDK writes no such log lines, and execute
        // would always return an empty list.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
    }

    /** The app events the SDK created while the tag ran. */
    private static List<JSONObject> execute(Object... keysAndValues) throws Exception {
        Map<String, Object> tag = new LinkedHashMap<>();
        // Arguments come in key/value pairs; an odd count fails with an index error on the last
        // key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            tag.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // Clearing the log first keeps events from earlier calls out of this result.
        ShadowLog.clear();
        new HK01CustomTagProvider().execute(tag);
        List<JSONObject> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FacebookSDK.AppEvents")) {
            if (item.msg.startsWith("Created app event")) {
                // The JSON is cut from the first '{' to the last '}' inclusive, so nested objects
                // stay whole.
                events.add(new JSONObject(item.msg.substring(item.msg.indexOf('{'), item.msg.lastIndexOf('}') + 1)));
            }
        }
        return events;
    }

    @Test
    public void handlerMethodNamesTheEventAndOtherValuesBecomeParameters() throws Exception {
        // The integer 42 comes out as the string "42", and the empty fb_content_type is dropped
        // rather than sent empty.
        List<JSONObject> events = execute("HandlerMethod", "fb_mobile_content_view", "fb_content_id", 42, "fb_content_type", "");
        assertEquals(1, events.size());
        JSONObject event = events.get(0);
        assertEquals("fb_mobile_content_view", event.getString("_eventName"));
        assertEquals("42", event.getString("fb_content_id"));
        assertFalse(event.has("fb_content_type"));
        assertFalse(event.has("_valueToSum"));

        // Without HandlerMethod there is no event name, and no event is created at all.
        assertEquals(0, execute("fb_content_id", "42").size());
    }

    @Test
    public void valueToSumLogsAPurchaseWithACurrencyAndTheEventValueWithout() throws Exception {
        // The string "12.5" becomes the numeric value 12.5, and the currency is kept as a
        // parameter.
        JSONObject purchase = execute("HandlerMethod", "fb_mobile_purchase", "fb_currency", "HKD", "_valueToSum", "12.5").get(0);
        assertEquals("fb_mobile_purchase", purchase.getString("_eventName"));
        assertEquals("HKD", purchase.getString("fb_currency"));
        assertEquals(12.5, purchase.getDouble("_valueToSum"), 0);

        // Without a currency the value is still logged as _valueToSum, and no fb_currency
        // parameter is added.
        JSONObject event = execute("HandlerMethod", "fb_mobile_add_to_cart", "_valueToSum", "3").get(0);
        assertEquals("fb_mobile_add_to_cart", event.getString("_eventName"));
        assertEquals(3, event.getDouble("_valueToSum"), 0);
        assertFalse(event.has("fb_currency"));
    }
}
