/*
 * A card view that inflates the userfollow_post_card layout, shows a post item's people in a
 * horizontal snapping list, and opens FindFriendsActivity when its more label is tapped. Each
 * constructor stores the context, creates a LocalSession, inflates the layout into the card and
 * lets ButterKnife bind view_more and the click handler. setPostItem fills the list and can be
 * called again with a new item.
 */
package tordetec.com.customviews;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import tordetec.com.FindFriendsActivity;
import tordetec.com.R;
import tordetec.com.adapters.HorizontalAdapter;
import tordetec.com.model.FriendItem;
import tordetec.com.model.PostItem;
import tordetec.com.multisnaprecyclerview.MultiSnapRecyclerView;
import tordetec.com.storage.LocalSession;

public class PostCardUserFollow extends CardView {

    private static final String TAG = PostCardUserFollow.class.getSimpleName();

    /**
     * Filled by the binding during initialize and set back to null when that binding is unbound.
     */
    @BindView(R.id.more)
    TextView view_more;

    private Context mContext;

    private View mRoot;

    private LocalSession mLocalSession;

    public PostCardUserFollow(Context context) {
        super(context);
        initialize(context, null, 0);
    }

    public PostCardUserFollow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }

    public PostCardUserFollow(
            Context context,
            AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr);
    }

    private void initialize(
            Context context,
            AttributeSet attrs,
            int defStyle
    ) {
        mContext = context;

        mLocalSession = new LocalSession(mContext);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mRoot = inflater.inflate(R.layout.userfollow_post_card, this, true);

        // Binding must follow inflation: the more view exists only once the layout is attached,
        // and the binding throws for a missing required id.
        ButterKnife.bind(this, mRoot);
    }


    /**
     * Reached through the binding's debouncing listener; starts the activity from the context the
     * card was built with.
     */
    @OnClick(R.id.more)
    public void openFindFriends() {

        mContext.startActivity(new Intent(mContext, FindFriendsActivity.class));

    }

    /**
     * Replaces the list's adapter and layout manager on every call, using the item's people list
     * as given; the recycler is looked up by id in the inflated layout each time.
     */
    public void setPostItem(PostItem postItem) {

        ArrayList<FriendItem> propleArrayList = postItem.getPropleArrayList();

        HorizontalAdapter adapter = new HorizontalAdapter(mContext, propleArrayList);

        MultiSnapRecyclerView recyclerView = (MultiSnapRecyclerView) findViewById(R.id.third_recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        recyclerView.setAdapter(adapter);


    }
}
