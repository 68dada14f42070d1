/*
 * Builds headline sentences for feed posts and notifications as HTML-styled text, and also acts as
 * a tappable label that can switch between a selected and an unselected look. setPostText picks
 * one of three headline builders by post type. Each builder sets the text twice. First it renders
 * HTML with encoded names, then it reads the plain string back and attaches ClickableSpans to the
 * names, the word "Public " or the page name, and turns on LinkMovementMethod so the spans receive
 * taps. Selection state is separate: setTextSelected and setTextSelected1 change nothing until
 * setSelectable(true) has been called, and only then does a click listener flip the state.
 */
package tordetec.com.customviews;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import tordetec.com.MediaUniverse_videos;
import tordetec.com.NonFriendProfileActivity;
import tordetec.com.R;
import tordetec.com.UserProfileActivity;
import tordetec.com.model.FriendItem;
import tordetec.com.model.PostItem;
import tordetec.com.storage.LocalSession;
import tordetec.com.utils.TypefaceSingleton;

public class CustomTextView extends AppCompatTextView {
    private final String TAG = "CustomTextView";
    /**
     * Kept from construction so the spans can start activities and resolve colors long after the
     * view was built.
     */
    private Context mContext;
    /**
     * Gates every selection change. The click listener exists only once this is set through
     * setSelectable(true).
     */
    private boolean isSelectable = false;
    private boolean isSelected = false;
    ArrayList<Integer> indexList = new ArrayList<>();
    /**
     * A static flag shared by every instance. init inverts it on each construction, so its value
     * depends only on whether an odd or even number of these views has been created.
     */
    public static boolean action = true;
    public static int ACTION_POST_FRIENDS = 1;
    public static int ACTION_POST_COMMUNITY = 2;
    /**
     * Invoked on each click of a selectable view, before the selected state flips.
     */
    public OnTextClickListener mOnTextClickListener;

    /**
     * Supplies the signed-in user's id. Each name span compares that id with the post's user id to
     * choose which profile screen to open.
     */
    private LocalSession mLocalSession;
    private ArrayList<FriendItem> friendItems=new ArrayList<>();

    /**
     * Creating the view in code gives it the default font only. No custom attributes are read.
     */
    public CustomTextView(Context context) {
        super(context);
        init(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        // Reads the two custom XML attributes in the order getIndex returns them. setTextSelected
        // is ignored while the view is not selectable, so isTextSelected only takes effect if
        // isSelectable was already applied as true.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.customTextView);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attribute = typedArray.getIndex(i);
            switch (attribute) {
                case R.styleable.customTextView_isSelectable:
                    isSelectable = typedArray.getBoolean(attribute, false);
                    setSelectable(isSelectable);
                    break;
                case R.styleable.customTextView_isTextSelected:
                    isSelected = typedArray.getBoolean(attribute, false);
                    setTextSelected(isSelected);
                    break;
                default:
                    break;
            }
        }
        // The TypedArray comes from a shared pool and must be returned once the values have been
        // read.
        typedArray.recycle();
    }

    /**
     * Calls init but reads no custom attributes, so isSelectable and isTextSelected from XML have
     * no effect through this constructor.
     */
    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Behaves like the three-argument constructor. Only defStyleAttr is forwarded to the
     * superclass.
     */
    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called by every constructor. It stores the context, creates a session helper and applies the
     * default text font.
     */
    public void init(Context context) {
        mContext = context;
        // Toggles the shared static flag. Two views built in a row return it to its starting
        // value.
        action = !action;
        mLocalSession = new LocalSession(mContext);
        // The font comes from a process-wide singleton; setFontAwesomeTypeface replaces it later
        // if needed.
        setTypeface(TypefaceSingleton.getInstance().getTextFont());
    }


    /**
     * Escapes markup characters so a user-supplied name cannot inject tags into Html.fromHtml.
     * Null passes through unchanged, and string concatenation then prints it as the text "null".
     */
    private static String htmlEncode(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Builds a one-line notification headline with the actor's name in bold. It uses plain HTML
     * only, adds no clickable spans and does not change the movement method.
     */
    public void setNotificationText(String notificationText, int badgeCount, int notificationType) {
        notificationText = htmlEncode(notificationText);
        // notificationType picks the notification kind: 1 nod, 2 comment, 3 follow, 4 follow
        // request, 5 troll. Any other value leaves the current text unchanged. Only kinds 1, 2 and
        // 5 aggregate other people.
        if (notificationType==1) {
            // badgeCount counts the named person too, so the "others" figure is badgeCount - 1.
            // For example, badgeCount 3 gives "X and 2 people nod your post". A count of 1 or less
            // uses the single-person wording.
            if (badgeCount > 1) {
                setText(Html.fromHtml("<b>" + notificationText +
                        "</b> and <b>" + (badgeCount - 1) + "</b> people nod your post"));
            }
            else {
                setText(Html.fromHtml("<b>" + notificationText +
                        "</b> nod your post"));
            }
        }
        else if (notificationType==2) {
            if (badgeCount > 1) {
                setText(Html.fromHtml("<b>" + notificationText +
                        "</b> and <b>" + (badgeCount - 1) + "</b> people commented on your post."));
            }
            else {
                setText(Html.fromHtml("<b>" + notificationText +
                        "</b> commented on your post."));
            }
        }
        else if (notificationType==3) {
            setText(Html.fromHtml("<b>" + notificationText + "</b> started following you."));
        }
        else if (notificationType==4) {
            setText(Html.fromHtml("<b>" + notificationText + "</b> sent you follow request."));
        }
        else if (notificationType==5) {
            if (badgeCount > 1) {
                setText(Html.fromHtml("<b>" + notificationText +
                        "</b> and <b>" + (badgeCount - 1) + "</b> people trolled your post"));
            } else {
                setText(Html.fromHtml("<b>" + notificationText +
                        "</b> trolled your post"));
            }
        }
    }

    public void setPostText(PostItem mData) {
        // Post type 1 is an original post, 2 a shared post and 3 a post shared from a page. Any
        // other type leaves the text unchanged. The picture count is the size of the image list,
        // so that list must not be null.
        if (mData.getPostType()==1){
            setNewPostText(mData.getUserName(), mData.getMediaType(), mData.getImageArrayList().size(), mData.getVisibility(),mData.getUserId(),mData.getProfilePic(), mData.getCommunityId());
        } else if (mData.getPostType()==2){
            setSharedPostText(mData.getUserName(), mData.getRecentUserName(),mData.getRecentUserId(), mData.getMediaType(), mData.getImageArrayList().size(), mData.getVisibility(),mData.getUserId(),mData.getProfilePic(), mData.getCommunityId());
        } else if (mData.getPostType()==3){
            setSharedPageText(mData.getUserName(), mData.getRecentUserName(), mData.getRecentUserId(), mData.getMediaType(), mData.getImageArrayList().size(), mData.getVisibility(),mData.getUserId(),mData.getProfilePic(), mData.getCommunityId(),mData.getPageId(),mData.getPageName());
        }
    }

    /**
     * In the wording below, postVisibility 3 reads as Public and 4 as Followers.
     */
    public void setNewPostText(String userName, int mediaType, int mediasize, int postVisibility, int userid, String profilepic, int communityId) {

        // Logs the raw, unencoded name.
        Log.i(TAG, "setNewPostText userName : " + userName + " mediaType : " + mediaType + " visibility : " + postVisibility);

        String name = htmlEncode(userName);

        // Each mediaType has its own fixed sentence. A value outside 1 to 8 sets no new text, and
        // the span step below then searches whatever text the view already held.
        if (mediaType == 1) {
            // Only visibility 4 adds a suffix; any other value ends the sentence after "with".
            setText(Html.fromHtml("<b>" + name + "</b> posted text with " + ((postVisibility == 4) ? "<b> Followers</b>" : "")));
        } else if (mediaType == 2) {
            // This branch writes a lowercase "public", so the "Public " check further down never
            // matches it and no video link is added.
            setText(Html.fromHtml("<b>" + name + "</b>" + ((mediasize == 1) ? "</b> posted a picture in " : "</b> posted pictures in ") + ((postVisibility == 4) ? "<b> Followers </b>" : "<b> public </b>")));
        } else if (mediaType == 3) {
            // Any visibility other than 3, not just 4, reads as "with Followers".
            setText(Html.fromHtml("<b>" + name + "</b> posted a video " + ((postVisibility == 3) ? "<b> in Public </b>" : "<b> with Followers </b>")));
        } else if (mediaType == 4) {
            setText(Html.fromHtml("<b>" + name + "</b> posted a shoutout with <b> Followers</b>"));
        } else if (mediaType == 5) {
            setText(Html.fromHtml("<b>" + name + "</b> has updated profile picture "));
        } else if (mediaType == 6) {
            setText(Html.fromHtml("<b>" + name + "</b> has updated profile video "));
        } else if (mediaType == 7) {
            String visibility = null;
            if (postVisibility == 3) {
                visibility = "<b> in Public </b>";
            } else if (postVisibility ==4){
                visibility = "<b> with Followers </b>";
            }
            setText(Html.fromHtml("<b>" + name + "</b> posted a video " + visibility));
        } else if (mediaType == 8) {
            String visibility = null;
            if (postVisibility == 3) {
                visibility = "<b> in Public </b>";
            } else if (postVisibility ==4){
                visibility = "<b> with Followers </b>";
            }
            setText(Html.fromHtml("<b>" + name + "</b> shared wordsmash " + visibility));
        }

        // This reads back the plain characters of the rendered HTML. The bold styling from
        // fromHtml is lost here, which is why each span sets bold again in updateDrawState.
        String s = getText().toString();
        // The name was HTML-encoded for the markup, so it is decoded again here to match the
        // characters actually shown. For example, "A&amp;B" becomes "A&B", which is what indexOf
        // must look for in s.
        Spanned sT1 = Html.fromHtml(name);

        SpannableStringBuilder willShow = new SpannableStringBuilder(s);

        // Tapping the poster's name opens the user's own profile screen when the ids match, and
        // otherwise the other-user profile. Both screens receive the unencoded name under "un".
        ClickableSpan c1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (userid== mLocalSession.getUserId()) {
                    mContext.startActivity(new Intent(mContext, UserProfileActivity.class).
                            putExtra("uid", userid).putExtra("p_pic", profilepic).putExtra("un", userName).
                            putExtra("cmtyid", communityId));
                }
                else{
                    mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class).
                            putExtra("uid", userid).putExtra("p_pic", profilepic).putExtra("un", userName).
                            putExtra("cmtyid", communityId));
                }
            }

            // Removes the default link underline, applies the normal text color and re-applies
            // bold, so the name looks like the earlier HTML bold text rather than a link.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(mContext, R.color.textColor));
                ds.setTypeface(Typeface.create(ds.getTypeface(), Typeface.BOLD));
            }
        };

        // The "Public" link opens the video screen with no extras. userid appears only in the log
        // line.
        ClickableSpan c2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.d(TAG, "Calling UserProfileActivity with UserId : " + userid);
                mContext.startActivity(new Intent(mContext, MediaUniverse_videos.class));

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                ds.setTypeface(Typeface.create(ds.getTypeface(), Typeface.BOLD));
            }
        };


        // The span covers the first occurrence of the decoded name. The sentence starts with the
        // name, so for "Ann posted a video in Public" the span covers characters 0 to 3.
        willShow.setSpan(c1, s.indexOf(sT1 + ""), s.indexOf(sT1 + "") + (sT1 + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span covers exactly the seven characters "Public " and is added only when they
        // appear. That happens only for visibility 3 on media types 3, 7 and 8.
        if(s.contains("Public ")){
            willShow.setSpan(c2, s.indexOf("Public "), s.indexOf("Public ") + ("Public ").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

           setText(willShow);
        // ClickableSpan.onClick fires only when the TextView uses a LinkMovementMethod, and
        // setting one also makes the view react to taps on links.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Same two-pass scheme as setNewPostText, but two people can be named: the sharer (userName)
     * and the original poster (recentUserName). Each gets its own profile link.
     */
    public void setSharedPostText(String userName, String recentUserName, int recentUserId, int mediaType, int mediasize, int postVisibility, int userid, String profilepic, int communityId) {

        Log.i(TAG, "setSharedPostText userName : " + userName + ", recentUserName : " + recentUserName + " mediaType : " + mediaType + " visibility : " + postVisibility);

        String name = htmlEncode(userName);
        String recentName = htmlEncode(recentUserName);

        // The comparison uses the raw names. When the same person shared their own post, the
        // wording omits the second name, and the second span search below then finds the sharer's
        // name again.
        if (userName.equals(recentUserName)) {
            if (mediaType == 1) {
                // Every wording in this branch except media types 3, 7 and 8 hard-codes
                // "Followers", whatever postVisibility is.
                setText(Html.fromHtml("<b>" + name + "</b> shared text message with <b> Followers </b>"));
            } else if (mediaType == 2) {
                setText(Html.fromHtml("<b>" + name + ((mediasize == 1) ? "</b> shared a picture with" : "</b> shared pictures with") + "<b> Followers </b>"));
            } else if (mediaType == 3) {
                String visibility = null;
                if (postVisibility == 3) {
                    visibility = "<b> in Public </b>";
                } else if (postVisibility ==4){
                    visibility = "<b> Followers </b>";
                }
                setText(Html.fromHtml("<b>" + name + "</b> shared a video " + visibility));
            } else if (mediaType == 4) {
                setText(Html.fromHtml("<b>" + name + "</b> shared a shoutout with <b> Followers </b>"));
            } else if (mediaType == 5) {
                setText(Html.fromHtml("<b>" + name + "</b> shared a picture with<b> Followers </b>"));
            } else if (mediaType == 6) {
                setText(Html.fromHtml("<b>" + name + "</b> shared profile video with<b> Followers </b>"));
            } else if (mediaType == 7) {
                String visibility = null;
                if (postVisibility == 3) {
                    visibility = "<b> in Public </b>";
                } else if (postVisibility ==4) {
                    visibility = "<b> with Followers </b>";
                }
                setText(Html.fromHtml("<b>" + name + "</b> shared a video" + visibility));
            } else if (mediaType == 8) {
                String visibility = null;
                if (postVisibility == 3) {
                    visibility = "<b> in Public </b>";
                } else if (postVisibility ==4) {
                    visibility = "<b> Followers </b>";
                }
                setText(Html.fromHtml("<b>" + name + "</b> shared wordsmash " + visibility));
            }
        }
        else {
            // Here the second name appears after "shared", followed by a possessive, so both names
            // occur in the sentence.
            if (mediaType == 1) {
                setText(Html.fromHtml("<b>" + name + "</b> shared <b>" + recentName + "</b>'s message with <b> Followers </b>"));
            } else if (mediaType == 2) {
                setText(Html.fromHtml("<b>" + name + "</b> shared <b>" + recentName + ((mediasize == 1) ? "</b>'s picture with" : "</b>'s pictures with") + "<b> Followers </b>"));
            } else if (mediaType == 3) {
                String visibility = null;
                if (postVisibility == 3) {
                    visibility = "<b> in Public </b>";
                } else if (postVisibility ==4){
                    visibility = "<b> with Followers </b>";
                }
                setText(Html.fromHtml("<b>" + name + "</b> shared <b>" + recentName + "</b> 's video " + visibility));
            } else if (mediaType == 4) {
                setText(Html.fromHtml("<b>" + name + "</b> shared <b>" + recentName + "</b> 's shoutout with <b> Followers </b>"));
            } else if (mediaType == 5) {
                setText(Html.fromHtml("<b>" + name + "</b> shared <b>" + recentName + "</b>'s profile picture with<b> Followers </b>"));
            } else if (mediaType == 6) {
                setText(Html.fromHtml("<b>" + name + "</b> shared <b>" + recentName + "</b> 's profile video with <b> Followers </b>"));
            } else if (mediaType == 7) {
                String visibility = null;
                if (postVisibility == 3) {
                    visibility = "<b> in Public </b>";
                } else if (postVisibility ==4){
                    visibility = "<b> with Followers </b>";
                }
                setText(Html.fromHtml("<b>" + name + "</b> shared <b>" + recentName + "</b> 's video " + visibility));
            }else if (mediaType == 8) {
                String visibility = null;
                if (postVisibility == 3) {
                    visibility = "<b> in Public </b>";
                } else if (postVisibility ==4){
                    visibility = "<b> with Followers </b>";
                }
                setText(Html.fromHtml("<b>" + name + "</b> shared <b>" + recentName + "</b> 's wordsmash " + visibility));
            }
        }

        String s = getText().toString();
        Spanned sT1 = Html.fromHtml(name);
        // The recent name is decoded the same way as the sharer's name, so that indexOf matches
        // the displayed characters.
        Spanned sT2 = Html.fromHtml(recentName);

        SpannableStringBuilder willShow = new SpannableStringBuilder(s);

        ClickableSpan c1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (userid== mLocalSession.getUserId()) {
                    mContext.startActivity(new Intent(mContext, UserProfileActivity.class).
                            putExtra("uid", userid).putExtra("p_pic", profilepic).putExtra("un", userName).
                            putExtra("cmtyid", communityId));
                }
                else{
                    mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class).
                            putExtra("uid", userid).putExtra("p_pic", profilepic).putExtra("un", userName).
                            putExtra("cmtyid", communityId));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(mContext, R.color.textColor));
                ds.setTypeface(Typeface.create(ds.getTypeface(), Typeface.BOLD));
            }
        };

        // Opens the original poster's profile using recentUserId and recentUserName. It passes the
        // same profilepic and communityId as the sharer's link.
        ClickableSpan c2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (recentUserId== mLocalSession.getUserId()) {
                    mContext.startActivity(new Intent(mContext, UserProfileActivity.class).
                            putExtra("uid", recentUserId).putExtra("p_pic", profilepic).putExtra("un", recentUserName).
                            putExtra("cmtyid", communityId));
                }
                else{
                    mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class).
                            putExtra("uid", recentUserId).putExtra("p_pic", profilepic).putExtra("un", recentUserName).
                            putExtra("cmtyid", communityId));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(mContext, R.color.textColor));
                ds.setTypeface(Typeface.create(ds.getTypeface(), Typeface.BOLD));
            }
        };

        // Same behavior and styling as the "Public" link in setNewPostText.
        ClickableSpan c3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.d(TAG, "Calling UserProfileActivity with UserId : " + userid);
                mContext.startActivity(new Intent(mContext, MediaUniverse_videos.class));

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                ds.setTypeface(Typeface.create(ds.getTypeface(), Typeface.BOLD));
            }
        };


        willShow.setSpan(c1, s.indexOf(sT1 + ""), s.indexOf(sT1 + "") + (sT1 + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // indexOf takes the first match. If the recent name also occurs earlier, for example "Ann"
        // inside the sharer's name "Ann Lee", this span starts at 0. When both names are equal it
        // covers the same characters as the first span.
        willShow.setSpan(c2, s.indexOf(sT2 + ""), s.indexOf(sT2 + "") + (sT2 + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if(s.contains("Public ")){
            willShow.setSpan(c3, s.indexOf("Public "), s.indexOf("Public ") + ("Public ").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        setText(willShow);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Same two-pass scheme for a post shared from a page. The second link sits on the page name
     * and only shows a toast. pageid is accepted but not used.
     */
    public void setSharedPageText(String userName, String recentUserName, int recentUserId, int mediaType, int mediasize, int postVisibility, int userid, String profilepic, int communityId, int pageid, String pagename) {
        Log.i(TAG, "setSharedPageText userName : " + userName + ", recentUserName : " + recentUserName + " mediaType : " + mediaType + " visibility : " + postVisibility +" pagename : " + pagename);

        String name = htmlEncode(userName);
        String page = htmlEncode(pagename);

        // Only media types 1 to 3 produce a sentence; any other type leaves the previous text in
        // place.
        if (mediaType == 1) {
            setText(Html.fromHtml("<b>" + name + "</b> shared text message from <b>" + page + "</b> Page"));
        } else if (mediaType == 2) {
            setText(Html.fromHtml("<b>" + name + ((mediasize == 1) ? "</b> shared a picture from <b>" + page +"</b> Page" : "</b> shared pictures from <b>" + page +"</b> Page")));
        } else if (mediaType == 3) {
            // A null page name is encoded as null, and the concatenation shows it as the text
            // "null".
            setText(Html.fromHtml("<b>" + name + "</b> shared a video from <b>" + page +"</b> Page "));
        }

        String s = getText().toString();
        Log.d(TAG, "newPostTextpage1 : " + s);

        Spanned sT1 = Html.fromHtml(name);
        Spanned sT2 = null;
        // The page span is built only for a non-null name. This keeps the second search from
        // looking for "null", although that text can still appear in the sentence.
        if (pagename != null) {
           sT2 = Html.fromHtml(page);
        }


        SpannableStringBuilder willShow = new SpannableStringBuilder(s);

        ClickableSpan c1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (userid== mLocalSession.getUserId()) {
                    mContext.startActivity(new Intent(mContext, UserProfileActivity.class).
                            putExtra("uid", userid).putExtra("p_pic", profilepic).putExtra("un", userName).
                            putExtra("cmtyid", communityId));
                }
                else{
                    mContext.startActivity(new Intent(mContext, NonFriendProfileActivity.class).
                            putExtra("uid", userid).putExtra("p_pic", profilepic).putExtra("un", userName).
                            putExtra("cmtyid", communityId));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(mContext, R.color.textColor));
                ds.setTypeface(Typeface.create(ds.getTypeface(), Typeface.BOLD));
            }
        };

        // Tapping the page name shows a short toast with the raw page name; no screen is opened.
        ClickableSpan c2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
               Toast.makeText(mContext, pagename + " You have Clicked!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                ds.setTypeface(Typeface.create(ds.getTypeface(), Typeface.BOLD));
            }
        };

        willShow.setSpan(c1, s.indexOf(sT1 + ""), s.indexOf(sT1 + "") + (sT1 + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (pagename != null) {
            // This is guarded by the same null check as sT2, so the search never runs on a null
            // Spanned.
            willShow.setSpan(c2, s.indexOf(sT2 + ""), s.indexOf(sT2 + "") + (sT2 + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        setText(willShow);
        setMovementMethod(LinkMovementMethod.getInstance());
    }



    /**
     * Replaces the default font applied in init with the singleton's FontAwesome typeface. Later
     * calls to setText keep it.
     */
    public void setFontAwesomeTypeface() {
        setTypeface(TypefaceSingleton.getInstance().getFontAwesomeTypeface());
    }

    public boolean isSelectable() {
        return isSelectable;
    }

    /**
     * Only a true value installs the click listener and makes the view clickable. Passing false
     * clears the flag but leaves any listener and clickability that were already set.
     */
    public void setSelectable(boolean selectable) {
        isSelectable = selectable;

        if (isSelectable) {
            setClickable(true);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The external listener runs first, so it still sees the state from before
                    // this click.
                    if (mOnTextClickListener != null) {
                        mOnTextClickListener.onTextClick(view);
                    }
                    // Flips the state on each click, which moves the color between the primary and
                    // black text colors.
                    setTextSelected(!isTextSelected());
                }
            });
        }
    }

    public boolean isTextSelected() {
        return isSelected;
    }

    /**
     * When the view is not selectable the call does nothing, and the stored state stays as it was.
     */
    public void setTextSelected(boolean selected) {
        if (isSelectable()) {
            isSelected = selected;
            setTextColor(ContextCompat.getColor(mContext, isSelected ? R.color.colorPrimary : R.color.text_color_black));
        }
    }

    /**
     * Uses the same gate as setTextSelected, but shows the state through a left drawable instead
     * of the text color. The 0 arguments leave the other three sides without drawables.
     */
    public void setTextSelected1(boolean selected) {
        if (isSelectable()) {
            isSelected = selected;
            setCompoundDrawablesWithIntrinsicBounds(isSelected?R.drawable.ic_troll:R.drawable.ic_before_troll,0, 0, 0);
        }
    }

    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        mOnTextClickListener = onTextClickListener;
    }

    /**
     * Callback for taps on a selectable view. It receives the tapped view before the view toggles
     * its own state.
     */
    public interface OnTextClickListener {
        void onTextClick(View view);
    }
}
