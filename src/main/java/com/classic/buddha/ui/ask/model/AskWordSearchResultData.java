/*
 * Bundles one word search answer: code and name, a message id, an audio reference, answer text and
 * five separate WordInfo sections, each null unless set.
 */
package com.classic.buddha.ui.ask.model;

import java.io.Serializable;

public class AskWordSearchResultData implements Serializable {
    public String wordCode;
    public String messageId;
    public String detailAudio;
    public WordInfo professionalInfo;
    public WordInfo brandInfo;
    public WordInfo productInfo;
    public WordInfo enterpriseInfo;
    public WordInfo naturalInfo;
    public String wordName;
    public String answer;
}
