/*
 * Takes one file from its arguments and lets the view model turn it into a state, which
 * handleSuccessState then draws. A BitmapImage goes straight into snsImage, and a Pdf swaps
 * snsImage for the snsPdf list. The list's adapter renders each page only when its row is bound.
 * It does this through renderPage, which opens the file again for that one page and closes the
 * descriptor, renderer and page once the bitmap is drawn. The toolbar's close button pops the back
 * stack.
 */
package com.ixrevan.sns.internal.features.presentation.imageviewer

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrevan.sns.core.presentation.base.viewModelLazy
import com.ixrevan.sns.R
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.databinding.SnsFragmentImageViewerBinding
import com.ixrevan.sns.internal.core.common.SdkHolder
import java.io.File

/** Shows one file full screen: an image turned by its rotation, or every page of a PDF. */
internal class ImageViewerFragment : BaseFragment<SnsFragmentImageViewerBinding, BaseViewState, ImageViewerViewModel>() {

    /**
     * Resolved once, on first use, without locking; the store and the creation extras below both
     * read this same owner.
     */
    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(FragmentProvider(this)))
    /**
     * The factory gets this fragment's arguments and the service locator; it runs only when
     * viewModel is first read.
     */
    override val viewModel: ImageViewerViewModel by viewModelLazy(ViewModelStoreProvider(storeOwner), CreationExtrasProvider(storeOwner)) {
        ImageViewerViewModelFactory(this, arguments, serviceLocator)
    }

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SnsFragmentImageViewerBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.snsToolbar?.apply {
            // The host's icon handler is asked first; if it gives no drawable, the SDK's own close
            // icon is used, themed by the toolbar's context.
            setCloseButtonDrawable(SdkHolder.iconHandler.onResolveIcon(context, SNSIconHandler.SNSCommonIcons.CLOSE.imageName)
                ?: ResourcesCompat.getDrawable(resources, R.drawable.sns_ic_close, context.theme))
            // Closing pops the top entry of the parent fragment manager's back stack.
            setOnCloseButtonClickListener { parentFragmentManager.popBackStack() }
        }
    }

    override fun handleSuccessState(state: BaseViewState, savedInstanceState: Bundle?) {
        val binding = viewBinding ?: return
        // There is no else branch, so any state other than BitmapImage or Pdf changes nothing.
        when (state) {
            is BitmapImage -> {
                binding.snsImage.setImageBitmap(state.bitmap)
                // The rotation is applied to the view, not the bitmap: an EXIF rotation of 90
                // turns the shown image 90 degrees clockwise.
                binding.snsImage.rotation = state.rotation.toFloat()
            }
            is Pdf -> {
                // Visibility is switched only here; the BitmapImage branch leaves both views as
                // they are.
                binding.snsImage.visibility = View.GONE
                binding.snsPdf.visibility = View.VISIBLE
                // A RecyclerView lays out no rows without a layout manager; this one stacks the
                // pages vertically.
                binding.snsPdf.layoutManager = LinearLayoutManager(requireContext())
                // Pages are rendered at the screen's width in pixels, so each page fills the
                // list's width on a full-width list.
                binding.snsPdf.adapter = PdfPagesAdapter(state.bitmapFile, state.totalPages, resources.displayMetrics.widthPixels)
            }
        }
    }

    /** The PDF's pages in a list: a page is rendered at [width] only as its row is shown, and its row is reused after. */
    private class PdfPagesAdapter(private val file: File, private val count: Int, private val width: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The row count is the page count carried by the state; no PDF is opened to get it.
         */
        override fun getItemCount() = count

        /**
         * Each row is a bare ImageView whose adjustViewBounds lets its height follow the bitmap's
         * aspect ratio.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(ImageView(parent.context).apply { adjustViewBounds = true }) {}

        /**
         * Nothing is cached: each bind, including a rebind after scrolling back, renders the page
         * again, synchronously.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            (holder.itemView as ImageView).setImageBitmap(renderPage(file, position, width))
    }

    /**
     * renderPage lives here so the nested adapter can call it without a fragment instance.
     */
    companion object {
        /** Page [index] of the PDF [file] at [width]. */
        private fun renderPage(file: File, index: Int, width: Int): Bitmap =
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
                PdfRenderer(descriptor).use { pdf ->
                    pdf.openPage(index).use { page ->
                        Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888).also {
                            // The height is width times the page's aspect ratio, by integer
                            // division: width 1080 and a 612 by 792 page give 1080 * 792 / 612 =
                            // 1397. The new ARGB_8888 bitmap is transparent, so it is filled white
                            // before the page is drawn on it.
                            it.eraseColor(android.graphics.Color.WHITE)
                            // With no clip and no transform, the whole page is scaled to fill the
                            // bitmap.
                            page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        }
                    }
                }
            }

        /**
         * The File goes into the arguments as a Serializable under "file"; the view model factory
         * receives these arguments.
         */
        fun newInstance(file: File) = ImageViewerFragment().apply { arguments = bundleOf("file" to file) }
    }
}
