/*
 * Shows a list of offers as a grid: the constructor wires a spacing decoration, a grid layout
 * manager and an adapter that binds each offer into an OfferItemView held in a LinearLayout.
 * setOffers replaces the list that the adapter and click handlers read from and asks for a full
 * rebind, while setColumnCount passes through to the layout manager. Item clicks go back to the
 * hosting activity, which must be an OfferWallActivity, together with the on-screen center of the
 * clicked item.
 */
package com.weltaren.view.grid;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltaren.AssetLoader;
import com.weltaren.ImageLoadCallback;
import com.weltaren.PriceFormatter;
import com.weltaren.Weltaren;
import com.weltaren.image.ImageLoader;
import com.weltaren.image.ImageOptions;
import com.weltaren.model.WeltarenAdType;
import com.weltaren.model.WeltarenOffer;
import com.weltaren.view.OfferWallActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class OfferGridView 
	extends GridRecyclerView
{
	/**
	 * Five scaled units, truncated to whole pixels; a scale of 2.0 gives 10.
	 */
	private static final int SPACING = (int) (5f * com.weltaren.Dimens.scale);

	private OfferAdapter adapter;
	
	/**
	 * Starts empty so the adapter reports zero items until setOffers is called; it is replaced,
	 * not modified, on each update.
	 */
	private ArrayList<WeltarenOffer> offers;
	private Activity activity;

	/**
	 * Kept so setColumnCount can change the span count after construction.
	 */
	private com.weltaren.view.grid.GridLayoutManager gridLayout;
	
	/**
	 * Viewholder for the {@link OfferGridView}.
	 */
	public final class OfferViewHolder 
		extends GridRecyclerView.GridViewHolder
	{

		private com.weltaren.view.OfferItemView content;

		/**
		 * Create a new viewholder.
		 * 
		 * @param itemView
		 *            The view. 
		 */
		public OfferViewHolder(LinearLayout itemView) {
			super(itemView);

			Context context = itemView.getContext();
			content = new com.weltaren.view.OfferItemView(context);
			// The listener indexes offers by the holder's position at click time, so it follows
			// the list installed by the latest setOffers; the activity cast fails if the host is
			// not an OfferWallActivity.
			itemView.setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(Weltaren.verbose) {
								Log.i("WeltarenRecyclerViewStaggeredGridView", "item clicked position");
							}
							// report the center of the item on screen
							int[] values = new int[2];
							content.getLocationOnScreen(values);
							// Adds half the measured size to the top-left corner: a 300 by 400
							// item at (100, 200) reports (250, 400).
							values[0] += content.getMeasuredWidth()/2;
							values[1] += content.getMeasuredHeight()/2;
							((OfferWallActivity)activity).offerWallItemClicked(offers.get(getPosition()), values);
						} 
					}
					);
			itemView.addView(content);
		}

		public com.weltaren.view.OfferItemView getContent() {
			return content;
		}
		
	}

	public final class OfferAdapter
		extends GridAdapter
	{

		@Override
		public GridViewHolder createViewHolder(ViewGroup parent) {
			ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(parent.getLayoutParams());
			LinearLayout layout = new LinearLayout(parent.getContext());
			layout.setLayoutParams(params);

			return new OfferViewHolder(layout);
		}
		
		@Override
		public void bindViewHolder(GridViewHolder baseholder, int position) {
			OfferViewHolder holder = (OfferViewHolder) baseholder;

			// position indexes offers directly, so it must be below getItemCount.
			final WeltarenOffer offer = offers.get(position);
			final com.weltaren.view.OfferItemView item = holder.getContent();

			// Image padding scales with screen width by integer division: at 1080 pixels wide this
			// gives 77 horizontally and 135 vertically, passed to ImageOptions in horizontal,
			// vertical, horizontal, vertical order.
			int horizontalPadding = com.weltaren.Dimens.screenWidth / 14;
			int verticalPadding = com.weltaren.Dimens.screenWidth / 8;

			final boolean isAccumulation = offer.getIsOfferForAccumulation();

			// this will go to title element
			TextView title = item.getTitleView();
			title.setText(offer.getTitle());
			title.setTextColor(Color.parseColor("#ff5b5b5b"));
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);

			ImageLoader.load(
					item.getImageView(),
					offer.getSquareImageUrl(),
					new ImageLoadCallback() {
						@Override
						public void onFailed() {
						}

						@Override
						public void onLoaded(Bitmap image) {
						}
					},

					new ImageOptions(
							horizontalPadding,
							verticalPadding,
							horizontalPadding,
							verticalPadding
					)
			);

			final ImageView currencyView = item.getCurrencyIconView();
			// Accumulation offers show a bundled icon and accumulation points; all other offers
			// load the currency image from the offer's URL and show credits.
			if (isAccumulation) {
				AssetLoader.loadAsset(activity, "ic_accumulation.png", new ImageLoadCallback() {
					public void onLoaded(Bitmap bitmap) {
						currencyView.setImageBitmap(bitmap);
					}

					public void onFailed() {
					}
				});
			} else {
				if(Weltaren.verbose) {
					Log.i("WeltarenRecyclerViewStaggeredGridView", "offer.getCurrencyImageUrl() " + offer.getCurrencyImageUrl());
				}
				ImageLoader.load(
						currencyView,
						offer.getCurrencyImageUrl(),
						null,
						null
				);
			}

			// this will go to points
			DecimalFormat currencyFormat = new DecimalFormat();
			// With the default locale pattern whole values print without a separator, so 1500
			// shows as 1,500 in an English locale while 12.5 keeps its fraction.
			currencyFormat.setDecimalSeparatorAlwaysShown(false);

			String pointstext = "";
			if (offer.getIsOfferForAccumulation()) {
				pointstext = currencyFormat.format(offer.getAccumulationOfferPoints());
			} else {
				pointstext = currencyFormat.format(offer.getCredits());
			}

			TextView points = item.getPointsView();
			points.setText(pointstext);
			points.setTextColor(Color.parseColor("#ff5b5b5b"));
			points.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F);

			{
				boolean isApkOffer = offer.getIsApkOffer();
				// APK offers use a bundled icon; every other offer gets the icon chosen for its ad
				// type.
				if (isApkOffer) {
					AssetLoader.loadAsset(
							activity, "apk_offer_icon.png",
							new ImageLoadCallback() {

								@Override
								public void onLoaded(Bitmap bitmap) {
									item.getTypeIconView().setImageBitmap(bitmap);
								}

								@Override
								public void onFailed() {
								}
							}
					);
				} else {
					WeltarenAdType offerType = offer.getType();

					AssetLoader.loadAdTypeIcon(
							getContext(), offerType,
							new ImageLoadCallback() {

								@Override
								public void onLoaded(Bitmap image) {
									item.getTypeIconView().setImageBitmap(image);
								}

								@Override
								public void onFailed() {
								}
							}
					);
				}

				TextView price = item.getPriceView();
				price.setText(PriceFormatter.format(offer.getPrice()));
				price.setTextColor(Color.parseColor("#ff5b5b5b"));
				price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F);

				TextView description = item.getDescriptionView();
				// Holders are reused, so both branches set visibility: without the VISIBLE branch
				// a holder last bound to a video offer would keep its description hidden.
				if (offer.getType() == WeltarenAdType.VIDEO) {
					description.setVisibility(View.GONE);
				} else {
					description.setVisibility(View.VISIBLE);
					description.setText(offer.getDescription());
					description.setTextColor(Color.parseColor("#ff5b5b5b"));
					description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
				}

				// Tags the item view with the offer's ad id.
				item.setAdId(offer.getAdId());
			}
		}

		/**
		 * Reads the current list on each call, so a list swapped in by setOffers is picked up once
		 * notifyDataSetChanged runs.
		 */
		@Override
		public int getItemCount() {
			return offers.size();
		}
	}
	
	
	/**
	 * Item decoration to add spacing.
	 */
	public final class SpacingDecoration
		extends GridItemDecoration
	{
		
		private int spacing;
		
		/**
		 * Set the spacing for the decoration.
		 * 
		 * @param spacing
		 *            The spacing.
		 */
		public SpacingDecoration(int spacing) {
			this.spacing = spacing;
		}
		
		@Override
		public void getItemOffsets(Rect outRect, View view) {
			// Each side gets the full spacing, so neighbouring items sit two spacings apart while
			// outer items sit one spacing from the grid's content edge.
			outRect.left = spacing;
			outRect.right = spacing;
			outRect.bottom = spacing;
			outRect.top = spacing;
		}
		
	}

	public OfferGridView(Activity parent) {
		super(parent);

		this.activity = parent;

		// Initialize the list
		offers = new ArrayList<WeltarenOffer>();
		
		setLayoutParams(new GridLayoutParams(
				GridLayoutParams.MATCH_PARENT,
				GridLayoutParams.MATCH_PARENT));
		initialize();
		setItemAnimator(new GridItemAnimator());
		
		// Default spacing decoration
		addItemDecoration(new SpacingDecoration(SPACING));
		
		// Default color
		setBackgroundColor(Color.BLACK);

		gridLayout = new com.weltaren.view.grid.GridLayoutManager();
		
		setLayoutManager(gridLayout);
		adapter = new OfferAdapter();
		setAdapter(adapter);
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	public void setColumnCount(int columns) {
		// Passes straight to the grid layout manager created in the constructor.
		gridLayout.setSpanCount(columns);
	}
	
	public void setOffers(WeltarenOffer[] offers) {
		// Copies the array's entries into a fresh list, so later replacing entries in the caller's
		// array does not affect the grid; a null array throws NullPointerException.
		// notifyDataSetChanged then rebinds the items.
		this.offers = new ArrayList<>();
		for(WeltarenOffer offer : offers)
			this.offers.add(offer);
		adapter.notifyDataSetChanged();
	}
}
