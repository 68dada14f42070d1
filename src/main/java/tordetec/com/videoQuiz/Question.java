package tordetec.com.videoQuiz;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Quiz questions response: the slot's videos and counts, and "questions", each entry of the
 * same type.
 */
public class Question implements Serializable {

    @SerializedName("questions")
    private List<Question> questionList;
    @SerializedName("video_url")
    private String video_url;
    @SerializedName("vendor_intro_url")
    private String vendorintrourl;
    @SerializedName("distraction_url")
    private String distractionur;
    @SerializedName("slot_id")
    private int slotId;
    @SerializedName("video_duration")
    private int videoduration;
    @SerializedName("live_count")
    private int live_count;
    @SerializedName("question")
    private String questiondesc;
    @SerializedName("choice_a")
    private String choiceA;
    @SerializedName("choice_b")
    private String choiceB;
    @SerializedName("choice_c")
    private String choiceC;
    @SerializedName("choice_d")
    private String choiceD;
    @SerializedName("answer")
    private String answer;

    public List<Question> getQuestionList() {
        return questionList;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVendorintrourl() {
        return vendorintrourl;
    }

    public String getDistractionur() {
        return distractionur;
    }

    public int getSlotId() {
        return slotId;
    }

    public int getVideoduration() {
        return videoduration;
    }

    public int getLive_count() {
        return live_count;
    }

    public String getQuestiondesc() {
        return questiondesc;
    }

    public String getChoiceA() {
        return choiceA;
    }

    public String getChoiceB() {
        return choiceB;
    }

    public String getChoiceC() {
        return choiceC;
    }

    public String getChoiceD() {
        return choiceD;
    }

    public String getAnswer() {
        return answer;
    }
}
