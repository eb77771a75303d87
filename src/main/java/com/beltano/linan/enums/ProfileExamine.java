/*
 * Maps the four numeric profile review states to their display labels; looking up a number returns
 * the label text rather than the constant.
 */
package com.beltano.linan.enums;

public enum ProfileExamine {
    HaveNot(1,"未审核"),Have(2,"已审核"),NotGo(3,"审核不通过"),NotFour(4,"审核中");
    private int key;
    private String type;

    ProfileExamine(int key, String type) {
        this.key = key;
        this.type = type;
    }

    public int getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public static String valueOf(int key){
        for (ProfileExamine s :
                values()) {
            if (s.getKey() == key){
                return s.getType();
            }
        }
        // An unknown number comes back as its own digits, so 7 yields "7" instead of an error.
        return String.valueOf(key);

    }
}
