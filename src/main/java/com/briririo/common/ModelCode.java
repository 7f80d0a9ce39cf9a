/*
 * Groups device model codes as string constants, with one nested holder class per product family,
 * so code can compare a device's reported model string against named values. Each holder has a
 * private constructor and a public INSTANCE, so that instance is the only one; it carries no
 * state, and callers use the static constants directly. Series codes end in two letters, while
 * individual model codes here are digits. Some values repeat under different names.
 */
package com.briririo.common;

public final class ModelCode {

    /**
     * The three camera series codes share the 0103 prefix that every code in X1, XC, CCS and CC
     * also starts with. EX here shares 0108 with EX, EX_PRO and EX_LR in the EX holder.
     */
    public static final class SERIES {
        public static final SERIES INSTANCE = new SERIES();
        public static final String MODEL_CAMERA_SERIES_X1 = "0103X1";
        public static final String MODEL_CAMERA_SERIES_CC = "0103CC";
        public static final String MODEL_CAMERA_SERIES_XC = "0103XC";
        public static final String MODEL_SERIES_BATTERY_EX = "0109EX";
        /**
         * This field has the same name as the nested EX holder below, so ModelCode.SERIES.EX is
         * this string and ModelCode.EX is a class.
         */
        public static final String EX = "0108EX";

        private SERIES() {
        }
    }

    public static final class X1 {
        public static final X1 INSTANCE = new X1();
        /**
         * A field may share its enclosing class's name; ModelCode.X1.X1 is this string.
         */
        public static final String X1 = "010320";
        public static final String X1_B = "010329";
        public static final String X1_C = "010328";
        public static final String X1_G = "010326";
        public static final String X1_S = "010327";
        public static final String X1_GS = "010334";
        public static final String X1_GD = "010392";
        public static final String X1_IZone = "010395";

        private X1() {
        }
    }

    public static final class XC {
        public static final XC INSTANCE = new XC();
        public static final String XC_B = "010333";
        public static final String XC_C = "010332";
        public static final String XC_G = "010330";
        public static final String XC_S = "010331";

        private XC() {
        }
    }

    public static final class CCS {
        public static final CCS INSTANCE = new CCS();
        public static final String CCS_B = "010324";

        private CCS() {
        }
    }

    public static final class CC {
        public static final CC INSTANCE = new CC();
        public static final String CC = "010310";
        public static final String CC_CD = "010325";

        private CC() {
        }
    }

    public static final class HUB {
        public static final HUB INSTANCE = new HUB();
        /**
         * HOME_STATION and MINI_BOX hold the same value, as do HOME_STATION_PRO and AI_BOX. A
         * model string equal to one of these values matches both names, so comparing against them
         * cannot tell the two apart.
         */
        public static final String HOME_STATION = "011002";
        public static final String MINI_BOX = "011002";
        public static final String HOME_STATION_PRO = "011001";
        public static final String AI_BOX = "011001";
        public static final String GATEWAY = "010701";

        private HUB() {
        }

    }

    public static final class EX {
        public static final EX INSTANCE = new EX();
        /**
         * EVER_VIEW and EX_BATTERY here, and LOWP.EVER_VIEW, all hold the same value, so a string
         * switch over these constants can list it as a case only once.
         */
        public static final String EVER_VIEW = "011101";
        public static final String EX_PRO = "010802";
        public static final String EX_LR = "010891";
        public static final String EX = "010801";
        public static final String EX_BATTERY = "011101";
        public static final String EX_BATTERY_PRO = "011102";

        private EX() {
        }

    }
    public static final class LOWP {
        public static final LOWP INSTANCE = new LOWP();
        public static final String EVER_VIEW = "011101";

        private LOWP() {
        }
    }


    public static final class ACCESSORY {
        public static final ACCESSORY INSTANCE = new ACCESSORY();
        public static final String DOOR_DETECT = "010401";
        public static final String DOOR_BELL = "010402";
        public static final String DETECT_NEW = "0160401";
        public static final String BELL_NEW = "0160402";
        public static final String PIR = "010408";

        private ACCESSORY() {
        }
    }

    public static final class RING {
        public static final RING INSTANCE = new RING();
        /**
         * DOOR_BELL here holds a different value from ACCESSORY.DOOR_BELL, so the same constant
         * name in two holders stands for two codes.
         */
        public static final String DOOR_BELL = "010501";
        public static final String DOOR_BELL_BATTERY = "010901";

        private RING() {
        }
    }

    public static final class SMARTLOCK {
        public static final SMARTLOCK INSTANCE = new SMARTLOCK();
        public static final String AEGIS = "010601";
        public static final String AEGIS_II = "010602";

        private SMARTLOCK() {
        }
    }
    public static final class KEY {
        public static final KEY INSTANCE = new KEY();
        public static final String KEYPAD = "010409";

        private KEY() {
        }
    }


}
