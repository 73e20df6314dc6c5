package com.talrovik.shaker;

public final class R {
    public static final class array {
        public static final int PAMPOperations=0x7f050000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int icon_demo=0x7f020001;
    }
    public static final class id {
        public static final int cbActive=0x7f060002;
        public static final int chbDouble=0x7f060004;
        public static final int chbScreenOff=0x7f060003;
        public static final int helpDoubleLeft=0x7f060013;
        public static final int helpDoubleRight=0x7f060016;
        public static final int linearLayout1=0x7f060001;
        public static final int sbAmplitude=0x7f060008;
        public static final int sbMeasure=0x7f06000a;
        public static final int sbSensetivity=0x7f060006;
        public static final int scrollView1=0x7f060000;
        public static final int spDoubleLeft=0x7f060014;
        public static final int spDoubleRight=0x7f060017;
        public static final int spLeft=0x7f06000e;
        public static final int spRight=0x7f060011;
        public static final int tableLayout1=0x7f06000b;
        public static final int tableRow1=0x7f06000c;
        public static final int tableRow2=0x7f06000f;
        public static final int tableRow3=0x7f060012;
        public static final int tableRow4=0x7f060015;
        public static final int tvAmplitude=0x7f060007;
        public static final int tvHelpLeft=0x7f06000d;
        public static final int tvHelpRight=0x7f060010;
        public static final int tvMeasure=0x7f060009;
        public static final int tvSensetivity=0x7f060005;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int active=0x7f04000a;
        public static final int amplitude=0x7f040009;
        public static final int app_name=0x7f040000;
        public static final int app_name_demo=0x7f04000b;
        public static final int doubleGestures=0x7f040002;
        public static final int helpDoubleLeft=0x7f040006;
        public static final int helpDoubleRight=0x7f040005;
        public static final int helpLeft=0x7f040003;
        public static final int helpRight=0x7f040004;
        public static final int measure=0x7f040007;
        public static final int screenOff=0x7f040001;
        public static final int sensetivity=0x7f040008;
    }
}
