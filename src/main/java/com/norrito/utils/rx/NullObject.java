/*
 * Single shared placeholder object, created at class load and returned by instance().
 */
package com.norrito.utils.rx;

public class NullObject {

    private static NullObject instanceObject = new NullObject();

    public static NullObject instance() {
        if (instanceObject == null) {
            instanceObject = new NullObject();
        }
        return instanceObject;
    }
}
