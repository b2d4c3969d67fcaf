// Stand-in for the com.contrarywind wheel view library (not served): told the index a wheel settles on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
