/*
 * A card view that inflates the trendingusers layout into itself and fills a horizontal snapping
 * list from a post item. Each of the three constructors runs the same setup, which stores the
 * context, creates a LocalSession, inflates the layout and binds views. setPostItem is then called
 * with the data to show.
 */
package tordetec.com.customviews;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import java.util.ArrayList;

import tordetec.com.R;
import tordetec.com.adapters.TrendingUserAdapter;
import tordetec.com.model.FriendItem;
import tordetec.com.model.PostItem;
import tordetec.com.multisnaprecyclerview.MultiSnapRecyclerView;
import tordetec.com.storage.LocalSession;

public class PostCardTrendingUser extends CardView {

    private static final String TAG = PostCardTrendingUser.class.getSimpleName();

    private Context mContext;

    private View mRoot;

    private LocalSession mLocalSession;

    public PostCardTrendingUser(Context context) {
        super(context);
        initialize(context, null, 0);
    }

    public PostCardTrendingUser(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }

    public PostCardTrendingUser(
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

        // With attachToRoot true the layout's views become children of this card and inflate
        // returns the card itself, so mRoot is this view.
        mRoot = inflater.inflate(R.layout.trendingusers, this, true);

        ButterKnife.bind(this, mRoot);
    }

    /**
     * Each call builds a new adapter and layout manager from the item's trending users, replacing
     * whatever the list showed before; the list must exist in the inflated layout under
     * third_recycler_view.
     */
    public void setPostItem(PostItem postItem) {

        ArrayList<FriendItem> trending_users = postItem.getTrending_users();

        TrendingUserAdapter adapter = new TrendingUserAdapter(mContext, trending_users);

        MultiSnapRecyclerView recyclerView = (MultiSnapRecyclerView) findViewById(R.id.third_recycler_view);

        // HORIZONTAL with reverseLayout false lays the users out in list order from the start
        // edge.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        recyclerView.setAdapter(adapter);


    }
}
