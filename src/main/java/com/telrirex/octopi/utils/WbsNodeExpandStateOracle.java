/*
 * Tracks which nodes of a dot-separated hierarchy (ids such as "1.2.3") are expanded, and derives
 * visibility: a node is shown only when every ancestor is expanded. All state is one set of
 * expanded ids, changed through markExpanded and toggleExpanded. It is written to a Parcel as a
 * count followed by each id and read back in the same order.
 */
package com.telrirex.octopi.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

public class WbsNodeExpandStateOracle implements Parcelable {
	private Set<String> expandedNodes = new HashSet<>();

	public static WbsNodeExpandStateOracle create() {
		return new WbsNodeExpandStateOracle();
	}

	/**
	 * The set is copied, so later changes to the argument do not affect this instance.
	 */
	public static WbsNodeExpandStateOracle createFrom(Set<String> nodes) {
		WbsNodeExpandStateOracle oracle = new WbsNodeExpandStateOracle();
		oracle.expandedNodes = new HashSet<>(nodes);

		return oracle;
	}

	private WbsNodeExpandStateOracle() {
	}

	/**
	 * "1.2.3" gives "1.2". This needs an id containing a dot, which isVisible ensures by checking
	 * isRootPath first.
	 */
	private String getParentPath(String nodeId) {
		return nodeId.substring(0, nodeId.lastIndexOf("."));
	}

	private boolean isRootPath(String nodeId) {
		return !nodeId.contains(".");
	}

	public void markExpanded(String nodeId) {
		expandedNodes.add(nodeId);
	}

	/**
	 * This returns the live set, so changes made by a caller alter the tracked state.
	 */
	public Set<String> getExpandedNodes() {
		return expandedNodes;
	}

	public boolean isExpanded(String nodeId) {
		return expandedNodes.contains(nodeId);
	}

	/**
	 * "1.2.3" is visible only when "1.2" and "1" are both expanded; whether a node is itself
	 * expanded does not affect its own visibility.
	 */
	public boolean isVisible(String nodeId) {
		if (isRootPath(nodeId)) {
			// Root nodes are always visible
			return true;
		}

		String parentNodeId = getParentPath(nodeId);
		boolean parentIsExpanded = isExpanded(parentNodeId);

		return parentIsExpanded && isVisible(parentNodeId);
	}

	/**
	 * Toggles the internal state of a node.
	 *
	 * @param nodeId The nodeId to toggle.
	 * @return New expanded state of the node.
	 */
	public boolean toggleExpanded(String nodeId) {
		if (expandedNodes.contains(nodeId)) {
			expandedNodes.remove(nodeId);
			return false;
		} else {
			expandedNodes.add(nodeId);
			return true;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(expandedNodes.size());

		for (String nodeId : expandedNodes) {
			out.writeString(nodeId);
		}
	}

	public static final Creator<WbsNodeExpandStateOracle> CREATOR = new Creator<WbsNodeExpandStateOracle>() {
		public WbsNodeExpandStateOracle createFromParcel(Parcel in) {
			return new WbsNodeExpandStateOracle(in);
		}

		public WbsNodeExpandStateOracle[] newArray(int size) {
			return new WbsNodeExpandStateOracle[size];
		}
	};

	/**
	 * Reads as many strings as the count written first by writeToParcel.
	 */
	private WbsNodeExpandStateOracle(Parcel in) {
		int count = in.readInt();
		while (count > 0) {
			expandedNodes.add(in.readString());
			count--;
		}
	}
}
