package com.norrolor.mobilecms;

/**
 * Stand-in for the maker's push constants: the action type that a push message's
 * AgmoActionType extra carries as an integer.
 */
public class AgmoConstant {
    public enum AgmoActionType {
        TypeNone(0),
        TypeURL(1),
        // Any code this app does not handle
        TypeUnknown(-1);

        private final int value;

        AgmoActionType(int value) {
            this.value = value;
        }

        public static AgmoActionType convert(int value) {
            for (AgmoActionType type : values()) {
                if (type.value == value)
                    return type;
            }
            return TypeUnknown;
        }
    }
}
