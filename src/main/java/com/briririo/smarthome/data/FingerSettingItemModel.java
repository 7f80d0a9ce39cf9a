/*
 * Groups fingerprint entries into a special list and a normal list, each entry holding a pid, an
 * fbId and a nickname. Both entry types are inner classes with identical fields. An entry
 * therefore needs an enclosing FingerSettingItemModel to be created, and neither list can hold the
 * other's type.
 */
package com.briririo.smarthome.data;

import java.io.Serializable;
import java.util.List;

public class FingerSettingItemModel implements Serializable {

    /**
     * Either list stays null until it is set, so callers must check before iterating.
     */
    public List<SpecialFd> specialFd;
    public List<NormalFd> normalFd;

    public List<NormalFd> getNormalFd() {
        return normalFd;
    }

    public List<SpecialFd> getSpecialFd() {
        return specialFd;
    }

    public void setNormalFd(List<NormalFd> normalFd) {
        this.normalFd = normalFd;
    }

    public void setSpecialFd(List<SpecialFd> specialFd) {
        this.specialFd = specialFd;
    }

    @Override
    public String toString() {
        // The lists print through List.toString, which uses each entry's toString. The entry
        // classes do not override toString, so entries print as class name and hash code rather
        // than as their fields.
        return "FingerSettingItemModel{" +
                "specialFd=" + specialFd +
                ", normalFd=" + normalFd +
                '}';
    }

    /**
     * An inner (non-static) class, so each instance keeps a hidden reference to an outer
     * FingerSettingItemModel and needs one to be created. Java serialization of it also writes
     * that outer object, which is therefore Serializable as well.
     */
    public class SpecialFd implements Serializable {
        public String pid;
        public String fbId;
        public String nickName;

        public String getFbId() {
            return fbId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPid() {
            return pid;
        }

        public void setFbId(String fbId) {
            this.fbId = fbId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }
    }

    /**
     * Has the same fields and accessors as SpecialFd but is a separate type. Like SpecialFd, it is
     * an inner class that holds a reference to its outer model.
     */
    public class NormalFd implements Serializable {
        public String pid;
        public String fbId;
        public String nickName;

        public String getFbId() {
            return fbId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPid() {
            return pid;
        }

        public void setFbId(String fbId) {
            this.fbId = fbId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }
    }
}
