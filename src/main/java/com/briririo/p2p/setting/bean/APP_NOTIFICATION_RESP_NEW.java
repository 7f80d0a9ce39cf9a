/*
 * Holds notification settings as plain ints: an interval, a count, and a list of per-event
 * entries, each with enable, type, sensitivity and siren settings. Both classes are Serializable
 * and come with getters, setters and toString.
 */
package com.briririo.p2p.setting.bean;

import java.io.Serializable;
import java.util.List;

public class APP_NOTIFICATION_RESP_NEW implements Serializable {

  public int interval;
  /**
   * Kept apart from eventinfos: setCount does not resize the list, and setEventinfos does not
   * update count.
   */
  public int count;
  /**
   * Stays null until set, and toString then prints "null" for it.
   */
  public List<NOTIFICATION_EVENT_NEW> eventinfos;

  public int getCount() {
    return count;
  }

  public List<NOTIFICATION_EVENT_NEW> getEventinfos() {
    return eventinfos;
  }

  public int getInterval() {
    return interval;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setEventinfos(List<NOTIFICATION_EVENT_NEW> eventinfos) {
    this.eventinfos = eventinfos;
  }

  public void setInterval(int interval) {
    this.interval = interval;
  }

  @Override public String toString() {
    return "APP_NOTIFICATION_RESP_NEW{" +
        "count=" + count +
        ", eventinfos=" + eventinfos +
        ", interval=" + interval +
        '}';
  }

  /**
   * Declared static, so entries can be created and serialised without an outer instance.
   */
  public static class NOTIFICATION_EVENT_NEW implements Serializable {

    public int eventEnable; //是否开启
    public int eventType;   //事件类型
    public int sensitivity; //灵敏度
    public int sirenEnable;   //声光报警开关
    public int sirenDuration;   //声光报警持续时间

    public int getEventEnable() {
      return eventEnable;
    }

    public int getEventType() {
      return eventType;
    }

    public int getSensitivity() {
      return sensitivity;
    }

    public int getSirenDuration() {
      return sirenDuration;
    }

    public int getSirenEnable() {
      return sirenEnable;
    }

    public void setEventEnable(int eventEnable) {
      this.eventEnable = eventEnable;
    }

    public void setEventType(int eventType) {
      this.eventType = eventType;
    }

    public void setSensitivity(int sensitivity) {
      this.sensitivity = sensitivity;
    }

    public void setSirenDuration(int sirenDuration) {
      this.sirenDuration = sirenDuration;
    }

    public void setSirenEnable(int sirenEnable) {
      this.sirenEnable = sirenEnable;
    }

    @Override public String toString() {
      return "NOTIFICATION_EVENT_NEW{" +
          "eventEnable=" + eventEnable +
          ", eventType=" + eventType +
          ", sensitivity=" + sensitivity +
          ", sirenEnable=" + sirenEnable +
          ", sirenDuration=" + sirenDuration +
          '}';
    }
  }
}
