/*
 * Shows a list of members, each with an avatar and a name, and opens a member's details when
 * tapped. newInstance stores the users under "users", and onViewCreated reads that same key,
 * sorted by name. The fragment must therefore be created through newInstance, or requireArguments
 * throws.
 */
package com.telrirex.octopi.uiglobal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.details.BaseListFragment
import app.member.MemberDetailsFragment
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.UserBase
import app.ui.binding.AvatarRowBinding

class MembersFragment : BaseListFragment<UserBase, MembersFragment.MembersAdapter.MemberViewHolder>() {
  override fun createAdapter(): FilterableListAdapter<UserBase, MembersAdapter.MemberViewHolder> = MembersAdapter()

  override fun getToolbarTitle(): String = PPApplication.getApp().getString(R.string.members_feature_title)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initToolbar()
    initList()
    setCloseText("Close")

    // The key must match the one used in newInstance. The list is sorted before it reaches the
    // adapter, so rows appear in name order.
    setItems(requireArguments().getParcelableArrayList<UserBase>("users")!!.sortedWith(MemberNameComparator))
  }

  inner class MembersAdapter : FilterableListAdapter<UserBase, MembersAdapter.MemberViewHolder>() {
    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
      val userBase = getItem(position) as UserBase
      holder.text.text = userBase.name
      PPApplication.getStore().loadImage(userBase.avatarUrl, holder.icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
      val binding = AvatarRowBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.avatar_row, parent, false))
      return MemberViewHolder(binding)
    }

    inner class MemberViewHolder(binding: AvatarRowBinding) : RecyclerView.ViewHolder(binding.root) {
      val icon: ImageView = binding.avatar
      val text: TextView = binding.name
      private val check: ImageView = binding.icon

      init {
        itemView.setOnClickListener { view ->
          val user = getItem(adapterPosition)
          // Only the user's id is passed, and the details fragment is shown in the manager that
          // hosts this fragment rather than in a child manager.
          val memberDetailsFragment = MemberDetailsFragment.newInstance(user.id)
          memberDetailsFragment.showIn(parentFragmentManager)
        }
      }
    }
  }

  companion object {
    fun newInstance(users: List<UserBase>) : MembersFragment {
      val members = MembersFragment()
      val bundle = Bundle()

      // putParcelableArrayList requires an ArrayList, so the incoming list is copied into one.
      bundle.putParcelableArrayList("users", ArrayList(users))
      members.arguments = bundle

      return members
    }
  }

  /**
   * Uses case-sensitive String.compareTo, so "Zoe" sorts before "adam" because uppercase letters
   * come first. Null users throw.
   */
  object MemberNameComparator: Comparator<UserBase>
  {
    override fun compare(a: UserBase?, b: UserBase?): Int {
      return a!!.name.compareTo(b!!.name)
    }
  }
}
