/*
 * Static factories that make sure the P2P command SDK is initialised, wrap the endpoint and
 * optional master models in a CommandWrapBean, and hand it to a new commander. Both methods follow
 * the same steps and return null when endpointModel is null.
 */
package com.briririo.p2p.setting;

import android.app.Application;

import com.briririo.p2p.aibox.AiBoxCommander;
import com.briririo.p2p.tutk.ApiP2pCmdApplication;
import com.briririo.p2p.tutk.ApiP2pCmdController;
import com.briririo.smarthome.data.DeviceModel;

public class DeviceCommandHelper {

    public static AiBoxCommander getAiBoxCommander(Application application, DeviceModel endpointModel, DeviceModel masterModel){

        // initSDK runs only while ApiP2pCmdApplication has no application yet, so later calls skip
        // it.
        if (ApiP2pCmdApplication.getApplication() == null) {
            ApiP2pCmdController.INSTANCE.initSDK(application);
        }
        AiBoxCommander deviceCommander = null;
        if(endpointModel!=null){
            CommandWrapBean commandWrapBean = new CommandWrapBean(endpointModel, masterModel);
            deviceCommander = new AiBoxCommander(commandWrapBean);
        }
        return deviceCommander;
    }


    public static DeviceSettingCommander getDeviceCommander(Application application, DeviceModel endpointModel, DeviceModel masterModel){

        if (ApiP2pCmdApplication.getApplication() == null) {
            ApiP2pCmdController.INSTANCE.initSDK(application);
        }
        DeviceSettingCommander deviceCommander = null;
        if(endpointModel!=null){
            CommandWrapBean commandWrapBean = new CommandWrapBean(endpointModel, masterModel);
            deviceCommander = new DeviceSettingCommander(commandWrapBean);
        }
        return deviceCommander;
    }
}
