/*
 * Gives a ViewPager2 one product-list page for each payment method, in the order of data. Each
 * page is built from that method's payMethod and name plus the shared tabType. Its item clicks go
 * to onClickItemListener with the payment method and the product.
 */
package payment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelvinix.jalralio.products.purchase.goldcoin.products.BaseProductListFragment
import app.model3.PayMethodItem
import app.model3.ProductItemUiState

class ProductPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val tabType: Int,
    private val data: List<PayMethodItem>,
    private val onClickItemListener: (PayMethodItem, ProductItemUiState) -> Unit,
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragments = mutableMapOf<Int, Any>()

    override fun getItemCount(): Int {
        return data.size
    }

    override fun createFragment(position: Int): Fragment {
        val payMethod = data[position]
        val fragment = BaseProductListFragment.createInstance(payMethod.payMethod, payMethod.name, tabType)
        // Each created fragment is stored by its position, replacing any earlier fragment stored
        // for the same page.
        fragments[position] = fragment
        fragment.setClickItemListener = { payMethodItemUiState, productItemUiState ->
            onClickItemListener.invoke(payMethodItemUiState, productItemUiState)
        }
        return fragment
    }
}
