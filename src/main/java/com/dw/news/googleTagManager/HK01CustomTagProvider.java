/*
 * Forwards a tag-manager call, received as a parameter map, as an app event through
 * AppEventsLogger. Three reserved keys give the event name, the currency and the numeric value.
 * Every other non-empty value becomes a string in a Bundle. Without a name nothing is logged;
 * otherwise the logger is flushed after logging.
 */
package com.dw.news.googleTagManager;

import android.os.Bundle;
import android.text.TextUtils;

import com.dw.news.Api.UtilHelper;
import com.dw.news.MainApplication;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tagmanager.CustomTagProvider;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

public class HK01CustomTagProvider implements CustomTagProvider {

    @Override
    public void execute(Map<String, Object> params) {

        AppEventsLogger appEventsLogger = MainApplication.getAppEventLogger();

        String eventName = null;
        Currency currency = null;
        BigDecimal valueToSum = null;
        Bundle eventParams = new Bundle();

        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Each value is turned into text first, so the empty check and the parsing below work
            // the same for any value type.
            String paramValue = entry.getValue().toString();
            boolean is_empty = TextUtils.isEmpty(paramValue);

            if (entry.getKey().equals("HandlerMethod")) {
                eventName = is_empty? null:paramValue;
            } else if (entry.getKey().equals("fb_currency")) {
                // An unknown currency code here, or non-numeric text for _valueToSum, throws out
                // of execute and nothing is logged.
                currency = is_empty? null: Currency.getInstance(paramValue);
            } else if (entry.getKey().equals("_valueToSum")) {
                valueToSum = is_empty? null: new BigDecimal(paramValue);
            } else if (!is_empty){
                eventParams.putString(entry.getKey(), paramValue);
            }
        }
        if(eventName == null){
            return;
        }

        UtilHelper.logD("HK01CustomTagProvider", "Facebook AppEvent via GTM EventName:"+eventName);
        UtilHelper.logD("HK01CustomTagProvider", "Facebook AppEvent via GTM Params: " + eventParams.toString());

        if(valueToSum != null){
            // Example: name fb_mobile_purchase with value 12.5 and currency HKD goes to
            // logPurchase; the same event without a currency falls through to logEvent with 12.5
            // as a double.
            if(eventName.equals("fb_mobile_purchase") && currency != null){
                appEventsLogger.logPurchase(valueToSum, currency, eventParams);
            }else{
                appEventsLogger.logEvent(eventName, valueToSum.doubleValue(), eventParams);
            }
        }else{
            appEventsLogger.logEvent(eventName, eventParams);
        }
        appEventsLogger.flush();
    }

}
