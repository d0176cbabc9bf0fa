/*
 * Fills a grid of menu tiles from a list of GridItem values, and turns a tap on a tile's image
 * into the start of another activity. getCount tells the grid how many tiles to ask for. getView
 * binds the title and image for a position and attaches a tap handler, which picks the target
 * activity from the item's key. The context given to the constructor is used for inflating, for
 * resources and for starting activities; on Lollipop and later it is also cast to Activity for the
 * shared-element transition.
 */
package appp.developeer.helee.GaneshMantraChalisha;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class MenuGridAdapter extends BaseAdapter {
    private Context context;

    /**
     * Read by position in getView and again inside each tap handler when the tap happens, so a
     * later change to this list also changes what a tap opens.
     */
    List<GridItem> items;
    public MenuGridAdapter(Context context, List<GridItem> items){
        this.context = context;
        this.items = items;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled view already holds the inflated tile, so inflating happens only on first use.
        // The lookups and setters below run for every position either way, which overwrites
        // whatever the recycled view showed before.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the layout params of the layout's root are not applied from the
            // grid.
            convertView = layoutInflater.inflate(R.layout.grid_item, null);
        }
        TextView tileTitle = (TextView) convertView.findViewById(R.id.country_name);
        ImageView tileImage = (ImageView) convertView.findViewById(R.id.country_photo);
        tileTitle.setText(items.get(position).getTitle());
        tileImage.setBackgroundResource(R.drawable.rounded_border);
        tileImage.setImageResource(items.get(position).getImageRes());
        // Setting a listener replaces the one left from the view's previous position; the tap uses
        // the final position captured here.
        tileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tile with a null title does nothing on tap. Otherwise the key chooses the
                // target, ignoring case: 1 MantaListingPage, 2 ArthvshishPage, 3 ChalishaPage, 4
                // AratiListing, 5 Pooja108Names, 6 StutiPage. Any other key does nothing.
                if(items.get(position).getTitle()!=null){
                    String key = items.get(position).getKey();
                    if (key.equalsIgnoreCase("3")) {
                        Intent intent = new Intent(context, ChalishaPage.class);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // The tapped image v is the shared element, and the string resource is
                            // its transition name; the target must use the same name for the two
                            // views to link. The cast means the context has to be an Activity on
                            // these releases.
                            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context, v, context.getResources().getString(R.string.chalisa));
                            context.startActivity(intent, options.toBundle());
                        } else {
                            // Older releases start the same activity without a transition.
                            context.startActivity(intent);
                        }
                    } else if (key.equalsIgnoreCase("1")) {
                        Intent intent = new Intent(context, MantaListingPage.class);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context, v, context.getResources().getString(R.string.mantra));
                            context.startActivity(intent, options.toBundle());
                        } else {
                            context.startActivity(intent);
                        }
                    } else if (key.equalsIgnoreCase("4")) {
                        Intent intent = new Intent(context, AratiListing.class);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context, v, context.getResources().getString(R.string.aarti));
                            context.startActivity(intent, options.toBundle());
                        } else {
                            context.startActivity(intent);
                        }
                    }else if (key.equalsIgnoreCase("5")) {
                        Intent intent = new Intent(context, Pooja108Names.class);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context, v, context.getResources().getString(R.string.pooja));
                            context.startActivity(intent, options.toBundle());
                        } else {
                            context.startActivity(intent);
                        }

                    } else if (key.equalsIgnoreCase("6")) {
                        Intent intent = new Intent(context, StutiPage.class);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context, v, context.getResources().getString(R.string.menu_stuti));
                            context.startActivity(intent, options.toBundle());
                        } else {
                            context.startActivity(intent);
                        }

                        } else if (key.equalsIgnoreCase("2")) {
                                        Intent intent = new Intent(context, ArthvshishPage.class);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context, v, context.getResources().getString(R.string.menu_arthvshish));
                                            context.startActivity(intent, options.toBundle());
                                        } else {
                                            context.startActivity(intent);
                                        }

                                    }
                                }

            }
        });

        return convertView;
    }

    }
