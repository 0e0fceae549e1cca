/*
 * Interface constants: small integer codes for command levels, states, tiers and sub-states, whose
 * names spell out their values, plus six string tokens. Any implementing class can refer to them
 * unqualified.
 */
package app.constants;

/**
 * 服务与命令相关常量
 */
public interface ServiceCodes {
    /** 命令级别 */
    int COMMAND_ONE = 1;
    int COMMAND_TWO = 2;
    int COMMAND_THREE = 3;

    /** 状态码 */
    int STATE_ONE = 1;
    int STATE_TWO = 2;
    int STATE_THREE = 3;
    int STATE_FOUR = 4;

    /** 分级标识 */
    int LEVEL_ONE = 1;
    int LEVEL_TWO = 2;

    /** 细分状态码 */
    int CODE_ELEVEN = 11;
    /**
     * Sub-state codes fall in two bands, 11 to 14 and 21 to 24.
     */
    int CODE_TWELVE = 12;
    int CODE_THIRTEEN = 13;
    int CODE_FOURTEEN = 14;
    int CODE_TWENTY_ONE = 21;
    int CODE_TWENTY_TWO = 22;
    int CODE_TWENTY_THREE = 23;
    int CODE_TWENTY_FOUR = 24;

    /** 通用令牌 */
    String TOKEN_ALPHA = "&$#@~^@[{:";
    String TOKEN_BETA = ":}]&$~@#@";
    String TOKEN_GAMMA = "^#$%@^&[{:";
    String TOKEN_DELTA = ":}]$^#&#$";
    String TOKEN_EPSILON = "#$%~!@[{:";
    String TOKEN_ZETA = ":}]#$%~!$";
}
