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

/**
 * Forwards a Tag Manager tag to Facebook App Events. "HandlerMethod" names the event,
 * "fb_currency" and "_valueToSum" give purchase data, and every other non-empty value is passed on
 * as a string parameter.
 */
public class HK01CustomTagProvider implements CustomTagProvider {

    @Override
    public void execute(Map<String, Object> params) {

        AppEventsLogger mAppEventsLogger = MainApplication.getAppEventLogger();

        String EventName = null;
        Currency currency = null;
        BigDecimal bigDecimal = null;
        Bundle params_ = new Bundle();

        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String param_value = "";
            param_value = entry.getValue().toString();
            boolean is_empty = TextUtils.isEmpty(param_value);

            if (entry.getKey().equals("HandlerMethod")) {
                EventName = is_empty? null:param_value;
            } else if (entry.getKey().equals("fb_currency")) {
                // An unknown currency code or a non-numeric amount throws here, and nothing is
                // logged for the tag.
                currency = is_empty? null: Currency.getInstance(param_value);
            } else if (entry.getKey().equals("_valueToSum")) {
                bigDecimal = is_empty? null: new BigDecimal(param_value);
            } else if (!is_empty){
                params_.putString(entry.getKey(), param_value);
            }
        }
        // Without an event name the tag is dropped.
        if(EventName == null){
            return;
        }

        UtilHelper.logD("HK01CustomTagProvider", "Facebook AppEvent via GTM EventName:"+EventName);
        UtilHelper.logD("HK01CustomTagProvider", "Facebook AppEvent via GTM Params: " + params_.toString());

        if(bigDecimal != null){
            // logPurchase is used only when both an amount and a currency are present. Otherwise
            // the amount goes out as the event's value.
            if(EventName.equals("fb_mobile_purchase") && currency != null){
                mAppEventsLogger.logPurchase(bigDecimal, currency, params_);
            }else{
                mAppEventsLogger.logEvent(EventName, bigDecimal.doubleValue(), params_);
            }
        }else{
            mAppEventsLogger.logEvent(EventName, params_);
        }
        // Sends queued events now rather than waiting for the logger's batch.
        mAppEventsLogger.flush();
    }

}
