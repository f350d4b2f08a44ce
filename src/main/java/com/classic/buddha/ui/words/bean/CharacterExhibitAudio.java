/*
 * Serializable record for one character's form, meaning and sound: its codes, name, scene, font
 * source, diagram images in three shades, an interpretation and two audio fields named man and
 * woman.
 */
package com.classic.buddha.ui.words.bean;

import java.io.Serializable;

/**
 * 字形形意音
 */

public class CharacterExhibitAudio implements Serializable {
    public String code;
    public String name;
    public String binary;
    public String scene;
    public int fontLibrary; // 来源字库
    public String diagramPicWhite;
    public String diagramPicDark;
    public String diagramCode;
    public String diagramPicGrey;
    public String interpretation;
    public String man;
    public String woman;


    /**
     * Leaves out scene, interpretation, man and woman, so logged output does not show those
     * fields.
     */
    @Override
    public String toString() {
        return "CharacterExhibitAudio{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", binary='" + binary + '\'' +
                ", fontLibrary=" + fontLibrary +
                ", diagramPicWhite='" + diagramPicWhite + '\'' +
                ", diagramPicDark='" + diagramPicDark + '\'' +
                ", diagramCode='" + diagramCode + '\'' +
                ", diagramPicGrey='" + diagramPicGrey + '\'' +
                '}';
    }
}
