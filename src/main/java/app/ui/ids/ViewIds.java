/*
 * Holds a flat table of integer codes as public static int fields that other code reads by name;
 * the class has no methods, and nothing needs an instance of it. Every initializer is a plain
 * literal, so the values are set when the class is initialized and no field depends on another.
 * The fields are not final, so any code can assign to one and every later reader sees the new
 * value. A few fields with an _ALIAS suffix repeat the value of an earlier field, so mapping a
 * value back to a name is ambiguous for those pairs.
 */
package app.ui.ids;

// Integer codes, each named after its hexadecimal value.
public class ViewIds {

    /**
     * Because this field is static but not final, it is not a compile-time constant: it cannot
     * appear as a switch case label or annotation value, and each read returns whatever was last
     * assigned rather than a value inlined by the compiler. The same holds for every field below,
     * and because all initializers are literals their order in the source does not affect any
     * value.
     */
    public static int ID_1431033 = 0x1431033;
    /**
     * Many names recur with one extra leading digit, such as ID_471076 here and ID_1471076 a few
     * fields down; such values differ by exactly 0x1000000 (16777216), so they are distinct ints
     * and == comparisons keep them apart.
     */
    public static int ID_471076 = 0x471076;
    public static int ID_4B10C1 = 0x4B10C1;
    public static int ID_A18021 = 0xA18021;
    public static int ID_1A68077 = 0x1A68077;
    /**
     * This field and ID_4E0001 at the end of the table form such a pair: 0x14E0001 is 21889025 and
     * 0x4E0001 is 5111809, a gap of 16777216.
     */
    public static int ID_14E0001 = 0x14E0001;
    public static int ID_431034 = 0x431034;
    public static int ID_1471076 = 0x1471076;
    public static int ID_14B10C1 = 0x14B10C1;
    public static int ID_1A18021 = 0x1A18021;
    public static int ID_2A68081 = 0x2A68081;
    public static int ID_4E0002 = 0x4E0002;
    public static int ID_1431034 = 0x1431034;
    public static int ID_471077 = 0x471077;
    public static int ID_4B10C2 = 0x4B10C2;
    public static int ID_A18022 = 0xA18022;
    public static int ID_A68082 = 0xA68082;
    public static int ID_14E0002 = 0x14E0002;
    public static int ID_441041 = 0x441041;
    public static int ID_1471077 = 0x1471077;
    public static int ID_14B10C3 = 0x14B10C3;
    public static int ID_1A18022 = 0x1A18022;
    public static int ID_1A68082 = 0x1A68082;
    public static int ID_24E0003 = 0x24E0003;
    public static int ID_1441041 = 0x1441041;
    /**
     * ID_481081_ALIAS further down holds this same value, 0x481081 (4722817), so a search by value
     * finds two names.
     */
    public static int ID_481081 = 0x481081;
    public static int ID_4C10D1 = 0x4C10D1;
    public static int ID_A18023 = 0xA18023;
    public static int ID_A68091 = 0xA68091;
    public static int ID_460001 = 0x460001;
    public static int ID_441042 = 0x441042;
    /**
     * Shares its value 0x1481081 with ID_1481081_ALIAS near the end of the table.
     */
    public static int ID_1481081 = 0x1481081;
    public static int ID_14C10D1 = 0x14C10D1;
    public static int ID_1A18023 = 0x1A18023;
    public static int ID_1A68091 = 0x1A68091;
    public static int ID_1460001 = 0x1460001;
    public static int ID_1441042 = 0x1441042;
    public static int ID_481082 = 0x481082;
    public static int ID_4C10D3 = 0x4C10D3;
    public static int ID_A28031 = 0xA28031;
    public static int ID_2A68092 = 0x2A68092;
    public static int ID_1460002 = 0x1460002;
    public static int ID_441043 = 0x441043;
    public static int ID_1481082 = 0x1481082;
    public static int ID_14C10D3 = 0x14C10D3;
    public static int ID_1A28031 = 0x1A28031;
    public static int ID_461001 = 0x461001;
    public static int ID_4E0010 = 0x4E0010;
    public static int ID_1441043 = 0x1441043;
    public static int ID_481083 = 0x481083;
    public static int ID_24C10D4 = 0x24C10D4;
    public static int ID_A28033 = 0xA28033;
    public static int ID_1461001 = 0x1461001;
    public static int ID_14E0010 = 0x14E0010;
    public static int ID_441044 = 0x441044;
    public static int ID_1481083 = 0x1481083;
    public static int ID_24D10E1 = 0x24D10E1;
    public static int ID_1A28033 = 0x1A28033;
    public static int ID_461002 = 0x461002;
    public static int ID_4E0011 = 0x4E0011;
    public static int ID_1441044 = 0x1441044;
    public static int ID_481084 = 0x481084;
    public static int ID_24D10E2 = 0x24D10E2;
    public static int ID_A28034 = 0xA28034;
    public static int ID_1461002 = 0x1461002;
    public static int ID_14E0011 = 0x14E0011;
    public static int ID_2451051 = 0x2451051;
    public static int ID_1481084 = 0x1481084;
    public static int ID_4E10F1 = 0x4E10F1;
    public static int ID_1A28034 = 0x1A28034;
    public static int ID_461003 = 0x461003;
    public static int ID_4E0012 = 0x4E0012;
    public static int ID_451052 = 0x451052;
    public static int ID_481085 = 0x481085;
    public static int ID_14E10F6 = 0x14E10F6;
    public static int ID_A38041 = 0xA38041;
    public static int ID_1461003 = 0x1461003;
    public static int ID_14E0012 = 0x14E0012;
    public static int ID_1451052 = 0x1451052;
    public static int ID_1481085 = 0x1481085;
    public static int ID_24E10F8 = 0x24E10F8;
    public static int ID_1A38041 = 0x1A38041;
    public static int ID_461004 = 0x461004;
    public static int ID_24E0013 = 0x24E0013;
    public static int ID_451053 = 0x451053;
    public static int ID_481086 = 0x481086;
    public static int ID_34F1111 = 0x34F1111;
    public static int ID_A38043 = 0xA38043;
    public static int ID_1461004 = 0x1461004;
    public static int ID_4E0014 = 0x4E0014;
    public static int ID_1451053 = 0x1451053;
    public static int ID_1481086 = 0x1481086;
    public static int ID_24F1112 = 0x24F1112;
    public static int ID_1A38043 = 0x1A38043;
    public static int ID_461005 = 0x461005;
    public static int ID_14E0014 = 0x14E0014;
    public static int ID_451054 = 0x451054;
    public static int ID_481087 = 0x481087;
    public static int ID_24F1113 = 0x24F1113;
    public static int ID_A38044 = 0xA38044;
    public static int ID_1461005 = 0x1461005;
    public static int ID_4E0020 = 0x4E0020;
    public static int ID_1451054 = 0x1451054;
    public static int ID_1481087 = 0x1481087;
    public static int ID_501121 = 0x501121;
    public static int ID_1A38044 = 0x1A38044;
    public static int ID_461006 = 0x461006;
    public static int ID_14E0020 = 0x14E0020;
    public static int ID_451055 = 0x451055;
    public static int ID_481088 = 0x481088;
    public static int ID_1501121 = 0x1501121;
    public static int ID_A38045 = 0xA38045;
    public static int ID_1461006 = 0x1461006;
    public static int ID_4E0021 = 0x4E0021;
    public static int ID_1451055 = 0x1451055;
    public static int ID_1481088 = 0x1481088;
    public static int ID_501122 = 0x501122;
    public static int ID_1A38045 = 0x1A38045;
    public static int ID_461007 = 0x461007;
    public static int ID_14E0021 = 0x14E0021;
    public static int ID_451056 = 0x451056;
    public static int ID_481089 = 0x481089;
    public static int ID_1501122 = 0x1501122;
    public static int ID_A38046 = 0xA38046;
    public static int ID_1461007 = 0x1461007;
    public static int ID_4E0022 = 0x4E0022;
    public static int ID_1451056 = 0x1451056;
    public static int ID_1481089 = 0x1481089;
    public static int ID_2501123 = 0x2501123;
    public static int ID_1A38046 = 0x1A38046;
    public static int ID_461008 = 0x461008;
    public static int ID_14E0022 = 0x14E0022;
    public static int ID_451057 = 0x451057;
    /**
     * The name keeps the literal's hex letter, so ID_48108A is 0x48108A (4722826), exactly one
     * above ID_481089 (4722825).
     */
    public static int ID_48108A = 0x48108A;
    public static int ID_501124 = 0x501124;
    /**
     * A leading 2 gives a gap of 0x2000000 instead: this value, 0x2A38044, exceeds ID_A38044
     * (0xA38044) by 33554432, so the two never compare equal.
     */
    public static int ID_2A38044 = 0x2A38044;
    public static int ID_1461008 = 0x1461008;
    public static int ID_24E0023 = 0x24E0023;
    public static int ID_1451057 = 0x1451057;
    public static int ID_148108A = 0x148108A;
    public static int ID_1501124 = 0x1501124;
    public static int ID_2A48051 = 0x2A48051;
    public static int ID_461009 = 0x461009;
    public static int ID_3510001 = 0x3510001;
    public static int ID_451058 = 0x451058;
    public static int ID_48108B = 0x48108B;
    public static int ID_2501125 = 0x2501125;
    public static int ID_2A45052 = 0x2A45052;
    public static int ID_1461009 = 0x1461009;
    public static int ID_3510002 = 0x3510002;
    public static int ID_1451058 = 0x1451058;
    public static int ID_148108B = 0x148108B;
    public static int ID_501126 = 0x501126;
    public static int ID_2A48053 = 0x2A48053;
    public static int ID_46100A = 0x46100A;
    public static int ID_461020 = 0x461020;
    public static int ID_401001 = 0x401001;
    public static int ID_451059 = 0x451059;
    public static int ID_248108D = 0x248108D;
    public static int ID_1501126 = 0x1501126;
    public static int ID_2A48054 = 0x2A48054;
    public static int ID_146100A = 0x146100A;
    public static int ID_1461020 = 0x1461020;
    public static int ID_1401001 = 0x1401001;
    public static int ID_1451059 = 0x1451059;
    /**
     * Shares its value 0x48108E with ID_48108E_ALIAS near the end of the table.
     */
    public static int ID_48108E = 0x48108E;
    public static int ID_501127 = 0x501127;
    public static int ID_2A48055 = 0x2A48055;
    public static int ID_46100B = 0x46100B;
    public static int ID_461021 = 0x461021;
    public static int ID_401002 = 0x401002;
    public static int ID_45105A = 0x45105A;
    /**
     * Shares its value 0x148108E with ID_148108E_ALIAS near the end of the table.
     */
    public static int ID_148108E = 0x148108E;
    public static int ID_1501127 = 0x1501127;
    public static int ID_2A48056 = 0x2A48056;
    public static int ID_146100B = 0x146100B;
    public static int ID_1461021 = 0x1461021;
    public static int ID_1401002 = 0x1401002;
    public static int ID_145105A = 0x145105A;
    public static int ID_4910A1 = 0x4910A1;
    public static int ID_2501128 = 0x2501128;
    public static int ID_2A48057 = 0x2A48057;
    public static int ID_46100C = 0x46100C;
    public static int ID_461022 = 0x461022;
    public static int ID_1481001 = 0x1481001;
    public static int ID_45105B = 0x45105B;
    public static int ID_14910A1 = 0x14910A1;
    public static int ID_521141 = 0x521141;
    public static int ID_2A58061 = 0x2A58061;
    public static int ID_146100C = 0x146100C;
    public static int ID_1461026 = 0x1461026;
    public static int ID_411011 = 0x411011;
    public static int ID_145105B = 0x145105B;
    public static int ID_24910A2 = 0x24910A2;
    public static int ID_1521141 = 0x1521141;
    public static int ID_2A58062 = 0x2A58062;
    public static int ID_46100D = 0x46100D;
    public static int ID_461027 = 0x461027;
    public static int ID_1411011 = 0x1411011;
    public static int ID_2461061 = 0x2461061;
    public static int ID_24910A3 = 0x24910A3;
    public static int ID_A08001 = 0xA08001;
    public static int ID_2A58063 = 0x2A58063;
    public static int ID_146100D = 0x146100D;
    public static int ID_1461027 = 0x1461027;
    public static int ID_411012 = 0x411012;
    public static int ID_2461062 = 0x2461062;
    public static int ID_4A10B1 = 0x4A10B1;
    public static int ID_1A08001 = 0x1A08001;
    public static int ID_2A58064 = 0x2A58064;
    public static int ID_46100E = 0x46100E;
    public static int ID_460013 = 0x460013;
    public static int ID_1411012 = 0x1411012;
    public static int ID_461063 = 0x461063;
    public static int ID_14A10B1 = 0x14A10B1;
    public static int ID_A08002 = 0xA08002;
    public static int ID_2A58065 = 0x2A58065;
    public static int ID_146100E = 0x146100E;
    public static int ID_1450002 = 0x1450002;
    public static int ID_411013 = 0x411013;
    public static int ID_1461063 = 0x1461063;
    public static int ID_24A10B2 = 0x24A10B2;
    public static int ID_1A08002 = 0x1A08002;
    public static int ID_2A58066 = 0x2A58066;
    public static int ID_46100F = 0x46100F;
    public static int ID_450003 = 0x450003;
    public static int ID_1411013 = 0x1411013;
    public static int ID_461064 = 0x461064;
    public static int ID_24A10B3 = 0x24A10B3;
    /**
     * ID_A08003_ALIAS just below is initialized with the same literal, so code matching on
     * 0xA08003 may be handed either name.
     */
    public static int ID_A08003 = 0xA08003;
    public static int ID_2A58068 = 0x2A58068;
    public static int ID_146100F = 0x146100F;
    public static int ID_1450003 = 0x1450003;
    public static int ID_411014 = 0x411014;
    public static int ID_1461064 = 0x1461064;
    public static int ID_4A10B4 = 0x4A10B4;
    /**
     * Repeats the value of ID_A08003; because each field is set from its own literal rather than
     * from the other field, assigning a new value to ID_A08003 at runtime leaves this one at
     * 0xA08003 and the pair then stop matching.
     */
    public static int ID_A08003_ALIAS = 0xA08003;
    public static int ID_2A58069 = 0x2A58069;
    public static int ID_461010 = 0x461010;
    public static int ID_2490002 = 0x2490002;
    public static int ID_1411014 = 0x1411014;
    public static int ID_461065 = 0x461065;
    public static int ID_14A10B4 = 0x14A10B4;
    public static int ID_A08007 = 0xA08007;
    public static int ID_2A5806A = 0x2A5806A;
    public static int ID_1461010 = 0x1461010;
    public static int ID_460031 = 0x460031;
    public static int ID_421021 = 0x421021;
    public static int ID_1461065 = 0x1461065;
    public static int ID_4A10B5 = 0x4A10B5;
    public static int ID_1A08007 = 0x1A08007;
    public static int ID_2A5806B = 0x2A5806B;
    public static int ID_461011 = 0x461011;
    public static int ID_1460031 = 0x1460031;
    public static int ID_1421021 = 0x1421021;
    public static int ID_461066 = 0x461066;
    public static int ID_14A10B5 = 0x14A10B5;
    public static int ID_A08008 = 0xA08008;
    public static int ID_2A5806C = 0x2A5806C;
    public static int ID_1461014 = 0x1461014;
    public static int ID_460030 = 0x460030;
    public static int ID_421022 = 0x421022;
    public static int ID_1461066 = 0x1461066;
    public static int ID_24A10B6 = 0x24A10B6;
    public static int ID_1A08008 = 0x1A08008;
    public static int ID_A68071 = 0xA68071;
    public static int ID_461015 = 0x461015;
    public static int ID_1460030 = 0x1460030;
    public static int ID_1421022 = 0x1421022;
    public static int ID_461067 = 0x461067;
    public static int ID_4A10B7 = 0x4A10B7;
    public static int ID_A08009 = 0xA08009;
    public static int ID_1A68071 = 0x1A68071;
    public static int ID_1461015 = 0x1461015;
    /**
     * The only eight-digit literal in the table and its largest value, 0x124D0004 (307036164); it
     * is still below Integer.MAX_VALUE (0x7FFFFFFF), so every field holds a positive int and none
     * wraps to a negative number.
     */
    public static int ID_124D0004 = 0x124D0004;
    public static int ID_421023 = 0x421023;
    public static int ID_1461067 = 0x1461067;
    public static int ID_14A10B7 = 0x14A10B7;
    public static int ID_1A08009 = 0x1A08009;
    public static int ID_A68072 = 0xA68072;
    public static int ID_461016 = 0x461016;
    public static int ID_2731032 = 0x2731032;
    public static int ID_1421023 = 0x1421023;
    public static int ID_461068 = 0x461068;
    public static int ID_14A10B8 = 0x14A10B8;
    public static int ID_A0800A = 0xA0800A;
    public static int ID_1A68072 = 0x1A68072;
    public static int ID_1461016 = 0x1461016;
    public static int ID_421024 = 0x421024;
    public static int ID_1461068 = 0x1461068;
    public static int ID_24A10B9 = 0x24A10B9;
    public static int ID_1A0800A = 0x1A0800A;
    public static int ID_A68073 = 0xA68073;
    public static int ID_461017 = 0x461017;
    public static int ID_1421024 = 0x1421024;
    public static int ID_2471072 = 0x2471072;
    public static int ID_24A10BA = 0x24A10BA;
    public static int ID_A0800B = 0xA0800B;
    public static int ID_1A68073 = 0x1A68073;
    public static int ID_1461017 = 0x1461017;
    public static int ID_431031 = 0x431031;
    public static int ID_471073 = 0x471073;
    public static int ID_24A10BB = 0x24A10BB;
    public static int ID_1A0800B = 0x1A0800B;
    public static int ID_A68074 = 0xA68074;
    /**
     * Same value as ID_481081; the two are separate fields, so reassigning one does not change the
     * other.
     */
    public static int ID_481081_ALIAS = 0x481081;
    public static int ID_1431031 = 0x1431031;
    public static int ID_1471073 = 0x1471073;
    public static int ID_24A10BC = 0x24A10BC;
    public static int ID_A0800E = 0xA0800E;
    public static int ID_1A68074 = 0x1A68074;
    /**
     * Same value as ID_1481081, set from its own literal, so either can be reassigned without
     * affecting the other.
     */
    public static int ID_1481081_ALIAS = 0x1481081;
    public static int ID_431032 = 0x431032;
    public static int ID_471074 = 0x471074;
    public static int ID_24A10BD = 0x24A10BD;
    public static int ID_1A0800E = 0x1A0800E;
    public static int ID_2A68075 = 0x2A68075;
    /**
     * Same value as ID_48108E; a value-to-name lookup cannot tell the two apart unless one has
     * been reassigned.
     */
    public static int ID_48108E_ALIAS = 0x48108E;
    public static int ID_1431032 = 0x1431032;
    public static int ID_1471074 = 0x1471074;
    public static int ID_4A10BE = 0x4A10BE;
    public static int ID_1A08011 = 0x1A08011;
    public static int ID_2A68076 = 0x2A68076;
    /**
     * Same value as ID_148108E, initialized independently from the same literal.
     */
    public static int ID_148108E_ALIAS = 0x148108E;
    public static int ID_431033 = 0x431033;
    public static int ID_2471075 = 0x2471075;
    public static int ID_14A10BE = 0x14A10BE;
    public static int ID_1A08012 = 0x1A08012;
    public static int ID_A68077 = 0xA68077;
    /**
     * Last entry; the class has no static block after the fields, so once the class is initialized
     * every value stays as written until some code assigns to it.
     */
    public static int ID_4E0001 = 0x4E0001;

}
