/*
 * Serializable record for one character's details: its structure, etymology, interpretation,
 * translation, scene, calligraphy, cartoon and four audio voices. Several fields have a second
 * variant with the suffix Two. Four lists group CharacterExhibitAudio entries for literal and
 * extended meanings, each with its own Two variant.
 */
package com.classic.buddha.ui.words.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 构成的汉字的信息对象
 */

public class DirectoryDetailInfo implements Serializable {
    public String characterCode;
    public String characterStructure;
    public String characterEtymologyRemark;
    public String characterInterpretation;
    public String characterTranslation;
    public String characterWriteTwo;
    public String characterStructureDiagram;
    public String characterStructureDiagramTwo;
    public String characterScene;
    public String characterCalligraphy;
    public String characterMark;
    public String characterReal;
    public String characterWrite;
    public String characterWordFormation;
    public String characterName;
    public String characterCartoon;
    public String characterAudioMan;
    public String characterAudioWoman;
    public String characterAudioBoy;
    public String characterAudioGirl;
    public String simplifiedPinyin;
    /**
     * These boolean flags default to false when the data does not set them.
     */
    public boolean isCollect;
    public boolean isVip;
    public boolean isLearn;
    public boolean leftShow;
    public boolean rightShow;
    public boolean topShow;
    public boolean bottomShow;
    /**
     * These ints default to 0 when unset.
     */
    public int characterId;
    public int characterPalace;
    public int characterFontLibrary;
    /**
     * The Two fields run alongside characterName, characterStructure and characterWordFormation
     * and are filled separately.
     */
    public String characterNameTwo;
    public String characterStructureTwo;
    public String characterWordFormationTwo;
    public String characterVideoUrls;
    /**
     * The video URLs and pictures are single strings here, not lists.
     */
    public String characterVideoPics;

    // 构成字 字面意
    public List<CharacterExhibitAudio> characterExhibitAudio = new ArrayList<>();
    // 构成字 引申义
    public List<CharacterExhibitAudio> characterExhibitIntend = new ArrayList<>();
    // 构成字 字面意
    public List<CharacterExhibitAudio> characterExhibitAudioTwo = new ArrayList<>();
    // 构成字 引申义
    public List<CharacterExhibitAudio> characterExhibitIntendTwo = new ArrayList<>();

    /**
     * Prints no field values, only the class name and empty braces, so logging this object shows
     * none of its content.
     */
    @Override
    public String toString() {
        return "DirectoryDetailInfo{" +
                '}';
    }
}
