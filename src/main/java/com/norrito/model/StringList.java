/*
 * Gives ArrayList<String> its own named type without adding any behavior.
 */
package com.norrito.model;

import java.util.ArrayList;

public class StringList extends ArrayList<String> {

}
