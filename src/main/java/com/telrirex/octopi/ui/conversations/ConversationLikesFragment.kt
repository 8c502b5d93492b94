/*
 * Shows, as a dialog, the list of users who liked a comment, each row with an avatar and a name.
 * The fragment must be made through newInstance, which copies the comment's likes into its
 * arguments; onViewCreated reads that list back and would throw without it. showDialog sets the
 * dialog's layout, title and message on a builder and passes it to the base class to show. The
 * recycler layout from showDialog is what onViewCreated binds to, and it hands the likes to
 * LikesAdapter, which fills one avatar row per like.
 */
package com.telrirex.octopi.ui.conversations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dialogs.BaseDialogFragment
import app.ui.binding.AvatarRowBinding
import app.ui.binding.RecyclerOnlyBinding
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Comment
import com.telrirex.octopi.data.CommentLike
import util.HashUtils

class ConversationLikesFragment : BaseDialogFragment() {
    companion object {
        private const val KEY_LIKES = "Likes"

        /**
         * The likes are copied into a new ArrayList because putParcelableArrayList takes an
         * ArrayList, so the dialog shows the likes as they were when it was created.
         */
        fun newInstance(conversation: Comment): ConversationLikesFragment {
            val instance = ConversationLikesFragment()
            val args = Bundle()
            val likes = ArrayList<CommentLike>()
            likes.addAll(conversation.likes)
            args.putParcelableArrayList(KEY_LIKES, likes)
            instance.arguments = args
            return instance
        }
    }

    /**
     * Title and message come from the application context, so this can run before the fragment is
     * attached.
     */
    fun showDialog(manager: FragmentManager) {
        val dialogBuilder = DialogBuilder()
        dialogBuilder.setLayout(R.layout.recycler_only)
        dialogBuilder.setTitle(PPApplication.getApp().getString(R.string.likes))
        dialogBuilder.setMessage(PPApplication.getApp().getString(
            R.string.conversation_likes_description))
        super.showWithBuilder(dialogBuilder, manager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view from getContentView() rather than to the view passed in, matching the
        // recycler_only layout set in showDialog.
        val binding: RecyclerOnlyBinding = RecyclerOnlyBinding.bind(getContentView())
        val recyclerView: RecyclerView = binding.list
        // Both requireArguments() and the !! throw if the fragment was not built by newInstance.
        val likes: ArrayList<CommentLike> = requireArguments().getParcelableArrayList(KEY_LIKES)!!
        recyclerView.adapter = LikesAdapter(likes)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
    }

    inner class LikesAdapter(private var likes: ArrayList<CommentLike>) :
        RecyclerView.Adapter<LikesAdapter.LikeViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LikeViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.avatar_row, parent, false)
            return LikeViewHolder(AvatarRowBinding.bind(view))
        }

        override fun onBindViewHolder(holder: LikeViewHolder, position: Int) {
            val commentLike = likes[position]
            // The avatar URL is derived from userAvatar by HashUtils.avatarUrl and loaded straight
            // into the row's ImageView.
            PPApplication.getStore().loadImage(HashUtils.avatarUrl(commentLike.userAvatar),
                holder.avatar)
            holder.nameText.text = commentLike.userName
            // Keeping the like on the row's tag lets code that only has the row view get the like
            // back.
            holder.itemView.tag = commentLike
        }

        override fun getItemCount(): Int {
            return likes.size
        }

        /**
         * Holds the icon and text views from the binding so rebinding a recycled row does not look
         * them up again.
         */
        inner class LikeViewHolder(binding: AvatarRowBinding) : RecyclerView.ViewHolder(binding.root) {
            var avatar: ImageView = binding.icon
                private set
            var nameText: TextView = binding.text
                private set
        }
    }
}
