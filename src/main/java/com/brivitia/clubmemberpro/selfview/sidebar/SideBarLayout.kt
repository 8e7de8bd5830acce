package com.brivitia.clubmemberpro.selfview.sidebar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.brivitia.clubmemberpro.R
import com.brivitia.clubmemberpro.databinding.ViewSidebarLayoutBinding

/**
 * 通讯录右侧字母索引：点按/滑动字母时在中间浮动显示该字母并回调，列表滚动时高亮首个可见项的字母。
 * 属性（R.styleable.SideBarView）：sidebarSelect/UnSelectTextColor、sidebarSelect/UnSelectTextSize 字母栏文字，
 * sidebarWordBackground、sidebarWordTextColor、sidebarWordTextSize 浮动提示
 */
class SideBarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SideBarSortView.OnIndexChangedListener {

    private val binding = ViewSidebarLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var onWordSelected: ((String) -> Unit)? = null

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SideBarView)
            binding.sortView.selectTextColor =
                a.getColor(R.styleable.SideBarView_sidebarSelectTextColor, binding.sortView.selectTextColor)
            binding.sortView.unSelectTextColor =
                a.getColor(R.styleable.SideBarView_sidebarUnSelectTextColor, binding.sortView.unSelectTextColor)
            binding.sortView.selectTextSize =
                a.getDimension(R.styleable.SideBarView_sidebarSelectTextSize, binding.sortView.selectTextSize)
            binding.sortView.unSelectTextSize =
                a.getDimension(R.styleable.SideBarView_sidebarUnSelectTextSize, binding.sortView.unSelectTextSize)
            val wordBackground: Drawable? = a.getDrawable(R.styleable.SideBarView_sidebarWordBackground)
            if (wordBackground != null) binding.tvTips.background = wordBackground
            if (a.hasValue(R.styleable.SideBarView_sidebarWordTextColor)) {
                binding.tvTips.setTextColor(a.getColor(R.styleable.SideBarView_sidebarWordTextColor, 0))
            }
            if (a.hasValue(R.styleable.SideBarView_sidebarWordTextSize)) {
                binding.tvTips.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    a.getDimension(R.styleable.SideBarView_sidebarWordTextSize, 0f)
                )
            }
            a.recycle()
        }
        binding.tvTips.visibility = View.GONE
        binding.sortView.setOnIndexChangedListener(this)
    }

    /** 字母被点按/滑到时回调该字母 */
    fun setSideBarLayout(listener: (String) -> Unit) {
        onWordSelected = listener
    }

    /** 列表滚动时高亮对应字母 */
    fun onItemScrollUpdateSideBarText(word: String) {
        binding.sortView.onItemScrollUpdateText(word)
    }

    override fun onSideBarScrollUpdateItem(word: String) {
        binding.tvTips.text = word
        binding.tvTips.visibility = View.VISIBLE
        onWordSelected?.invoke(word)
    }

    override fun onSideBarScrollEndHideText() {
        binding.tvTips.visibility = View.GONE
    }
}
