/*
 * Orders strings by their uppercased first character: initials A–Z come first in alphabetical
 * order, and all other initials follow, ordered by char value.
 */
package com.eltetor.sel;

import java.util.Comparator;

public class ContactComparator implements Comparator<String>{
    @Override
    public int compare(String lhs, String rhs) {

        int lhsLetter = (lhs.charAt(0)+"").toUpperCase().hashCode();

        int rhsLetter = (rhs.charAt(0)+"").toUpperCase().hashCode();

        boolean lhsIsNotLetter =  !(lhsLetter >= 65 && lhsLetter <= 90);

        boolean rhsIsNotLetter =  !(rhsLetter >= 65 && rhsLetter <= 90);

        //如果lhs不是字母，rhs为字母，lhs在后面
        if(lhsIsNotLetter && !rhsIsNotLetter){
            return 1;
        }

        //如果lhs为字母，rhs不是字母，lhs在前面
        if(!lhsIsNotLetter && rhsIsNotLetter){
            return -1;
        }

        // Strings with the same initial compare equal, so a stable sort such as Collections.sort
        // keeps their input order.
        return lhsLetter - rhsLetter;
    }
}
