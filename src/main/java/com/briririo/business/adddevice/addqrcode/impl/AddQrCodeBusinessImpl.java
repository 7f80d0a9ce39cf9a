/*
 * Requests a bind session from the server and reports the outcome to registered listeners as an
 * integer code plus a payload. getSessionId sends the stored token and an empty familyId through
 * an enqueued Retrofit call. The callback maps failures, successes and error replies onto the
 * codes defined in AddDeviceConst. Registration, removal and notification all use one listener
 * list, so they must run on the same instance.
 */
package com.briririo.business.adddevice.addqrcode.impl;

import com.briririo.api.lab.BriririoHttp;
import com.briririo.api.lab.listener.OnBusinessListener;
import com.briririo.api.lab.storage.MKDataUtil;
import com.briririo.base.userdata.BriririoFramework;
import com.briririo.business.adddevice.addqrcode.interf.AddQrCodeBusinessInterface;
import com.briririo.business.adddevice.base.impl.BaseBleBusinessImpl;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.network.api.DeviceService;

import lib.log.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AddQrCodeBusinessImpl extends BaseBleBusinessImpl implements AddQrCodeBusinessInterface {
    /**
     * The list is read only when the callback runs, so a listener registered after the request is
     * sent still receives its result.
     */
    public List<OnBusinessListener> listeners = new ArrayList<>();

    // Notifies the listeners from the last registered one to the first one.
    private final void notifyListeners(int code, Object data) {
        // Walking backwards by index means a listener that removes itself during its callback does
        // not make the next one be skipped.
        for (int index = this.listeners.size() - 1; index >= 0; index--) {
            this.listeners.get(index).onBusinessResp(code, data);
        }
    }

    @Override
    public void getSessionId() {
        // Without a ticket no request is sent; listeners get -90014 with null data.
        if (BriririoFramework.getInstance().getTicket() == null) {
            notifyListeners(-90014, null);
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        String token = MKDataUtil.getToken();
        if (token == null) {
            token = "";
        }
        hashMap.put("token", token);
        hashMap.put("familyId", "");
        Object create = BriririoHttp.getInstance().create(DeviceService.class);
        ((DeviceService) create).getApplyBindSession(hashMap).enqueue(new Callback<BaseTResp<String>>() {
            @Override
            public void onFailure(Call<BaseTResp<String>> call, Throwable t) {
                // A transport failure reports 13008 with the Throwable as data.
                notifyListeners(13008, t);
            }

            @Override
            public void onResponse(Call<BaseTResp<String>> call, Response<BaseTResp<String>> response) {
                // A response with no body is reported as 13009 (data error) with null data.
                if (response.body() != null) {
                    BaseTResp<String> resp = response.body();
                    // Code 0 is reported as 21001 (session got) with the whole response body.
                    if (resp != null && resp.getCode() == Integer.parseInt("0")) {
                        notifyListeners(21001, response.body());
                        return;
                    }
                    AddQrCodeBusinessImpl apartmentBusinessImpl = AddQrCodeBusinessImpl.this;
                    BaseTResp<String> resp1 = response.body();
                    // Any nonzero code is reported as 13009 (data error) with only the data field.
                    apartmentBusinessImpl.notifyListeners(13009, resp1 == null ? null : resp1.getData());
                } else {
                    notifyListeners(13009, null);
                }
            }
        });
    }

    @Override
    public void registerBusinessListener(OnBusinessListener listener) {
        // Linear scan with Objects.equals; a duplicate leaves the list unchanged, so each listener
        // is notified once per result.
        boolean exists = false;
        if (listeners.size() > 0) {
            Iterator<OnBusinessListener> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                if (Objects.equals(iterator.next(), listener)) {
                    exists = true;
                    break;
                }
            }
        }
        if (!exists) {
            List<OnBusinessListener> list = listeners;
            // A null listener throws NullPointerException here, after the scan, so the list never
            // holds null.
            Objects.requireNonNull(listener);
            list.add(listener);
        }
    }

    @Override
    public void unRegisterBusinessListener(OnBusinessListener listener) {
        // Removing through the iterator drops every equal entry without a
        // ConcurrentModificationException.
        Iterator<OnBusinessListener> it = listeners.iterator();
        while (it.hasNext()) {
            if (Objects.equals(it.next(), listener)) {
                it.remove();
            }
            // The sleep runs after every element checked, so three listeners block the caller for
            // about 300 ms even when none match. An interrupt is logged and the loop continues.
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                AppLogger.d(e.toString());
            }
        }
    }

}
