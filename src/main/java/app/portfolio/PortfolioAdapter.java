/*
 * Fills a grid with portfolio images, with an optional footer at the end that shows how many other
 * images exist. For diffing, two items are the same item when their URLs match and have the same
 * contents when their ids match. View type 200 chooses the footer holder and any other type the
 * image holder. Binding casts each holder to the kind that onCreateViewHolder created for that
 * type. A single click listener, set after construction, goes to both kinds of holder.
 */
package app.portfolio;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.base.models.PortfolioImage;

import app.list.ItemViewHolder;
import app.list.QueuedDiffAdapter;
import app.resources3.ResourceIds;
import portfolio2.PortfolioImageViewHolder;
import portfolio2.QuantityViewHolder;

public class PortfolioAdapter extends QueuedDiffAdapter {
  /**
   * Passed unchanged with imageHeight to each image holder when binding.
   */
  private final int imageWidth;
  private final int imageHeight;
  @SuppressWarnings("NullableProblems")
  private OnItemClickListener listener;
  private boolean hasFooter;
  /**
   * Shown by the footer; it only matters when hasFooter is true.
   */
  private int otherImagesCount;

  PortfolioAdapter(int imageWidth, int imageHeight) {
    this.imageWidth = imageWidth;
    this.imageHeight = imageHeight;
  }

  @Override
  protected boolean areItemsTheSame(Object oldItem, Object newItem) {
    return haveSameUrl((PortfolioImage) oldItem, (PortfolioImage) newItem);
  }

  @Override
  protected boolean areContentsTheSame(Object oldItem, Object newItem) {
    return haveSameId((PortfolioImage) oldItem, (PortfolioImage) newItem);
  }

  @Override
  protected boolean hasHeader() {
    return false;
  }

  @Override
  protected boolean hasFooter() {
    return hasFooter;
  }

  protected boolean haveSameUrl(@NonNull PortfolioImage oldItem, @NonNull PortfolioImage newItem) {
    return oldItem.getUrl().equals(newItem.getUrl());
  }

  protected boolean haveSameId(@NonNull PortfolioImage oldItem, @NonNull PortfolioImage newItem) {
    return oldItem.getId().equals(newItem.getId());
  }

  public void bindItem(ItemViewHolder holder, int position) {
    // The cast works because onCreateViewHolder creates a QuantityViewHolder for exactly this
    // type.
    if (holder.getItemViewType() == 200) { // footers go at the end
      ((QuantityViewHolder) holder).bindQuantity(otherImagesCount, listener);
    } else {
      ((PortfolioImageViewHolder) holder).bindImage((PortfolioImage) items.get(position), imageWidth, imageHeight, listener);
    }
  }

  @Override
  public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 200) { // footers go at the end
      return new QuantityViewHolder(inflateView(parent, ResourceIds.item_portfolio_footer));
    } else {
      return new PortfolioImageViewHolder(inflateView(parent, ResourceIds.item_portfolio_image));
    }
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    // The listener is passed to holders at bind time, so holders bound before this call keep
    // whatever listener they were given.
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItem((ItemViewHolder) holder, position);
  }

  public interface OnItemClickListener {
    void onItemLongClick();

    void onItemClick(View view);
  }

  /**
   * Given a count of 4, for example, hasFooter becomes true and the footer shows 4.
   */
  public PortfolioAdapter(int imageWidth, int imageHeight, int otherImagesCount) {
    this(imageWidth, imageHeight);

    // A footer is added only for a positive count, so zero or a negative value leaves none.
    this.hasFooter = otherImagesCount > 0;
    this.otherImagesCount = otherImagesCount;
  }
}
