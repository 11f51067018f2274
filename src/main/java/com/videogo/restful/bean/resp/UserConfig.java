/*
 * Has no setter, so its one field is only set by reflection when the settings are parsed; it reads
 * 0 until then.
 */
package com.videogo.restful.bean.resp;

/** The signed-in user's settings from the server. */
public class UserConfig {

    /** The id of the survey to show, or 0 when there is none. */
    private int questionnaireEnable;

    public int getQuestionnaireEnable() {
        return questionnaireEnable;
    }
}
