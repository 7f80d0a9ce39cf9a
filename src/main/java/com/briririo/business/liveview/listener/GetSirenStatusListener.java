/*
 * Either the siren's state arrives as a bean, or an integer error code arrives.
 */
package com.briririo.business.liveview.listener;

import com.briririo.business.liveview.bean.SirenInfoBean;

/**
 * Gets the siren's state.
 */
public interface GetSirenStatusListener {
    void success(SirenInfoBean bean);

    void fail(int errorCode);
}
