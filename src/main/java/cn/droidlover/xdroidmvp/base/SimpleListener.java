/*
 * An empty-bodied base listener whose many `onClick` overloads each do nothing. Callers subclass
 * it and override only the signature they fire, so one callback type can serve clicks carrying an
 * item, indexes, strings, flags or coordinates.
 */
package cn.droidlover.xdroidmvp.base;

public class SimpleListener<T> {

    public void onClick(T item) {

    }

    public void onClick() {

    }

    public void onClick(int seq, String item) {

    }

    public void onClick(int seq) {

    }

    public void onClick(String item) {

    }

    public void onClick(int seq, int position) {

    }

    public void onClick(int seq, boolean position) {

    }
    public void onClick(String first,String second,boolean position) {

    }

    public void onClick(boolean flag) {

    }

    public void onClick(String first,String second) {

    }
    public void onClick(String first,String second,String third) {

    }
    public void onClick(String first,String second,int index) {

    }
    public void onClick(String first,String second,int index,int seq) {

    }

    public void onClick(Float x, Float y) {

    }

}
