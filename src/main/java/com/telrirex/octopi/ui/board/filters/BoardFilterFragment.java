/*
 * Shows the filter list for one board and a title with the number of cards that pass the current
 * filters. Ids arrive through fragment arguments and feed a FilterDataLoader obtained from a
 * ViewModelProvider; each loaded result rebuilds the adapter's items through BoardFilterBuilder.
 * Every row click or clear recounts the stored cards, pausing saves the filters per board in
 * AppPreferences, and the navigation button finishes the activity with result -1, the value of
 * Activity.RESULT_OK.
 */
package com.telrirex.octopi.ui.board.filters;

import app.ui.binding.LinearRecyclerToolbarBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.octopi.AppPreferences;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Board;
import com.telrirex.octopi.data.Card;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BoardFilterFragment extends Fragment {
   private Toolbar toolbar;
   private TextView titleView;
   private TextView clearButton;
   private RecyclerView recyclerView;
   private BoardFilterAdapter filterAdapter;

   /**
    * Last loaded cards, kept for recounting after filter changes; empty until the first load.
    */
   private List<Card> cards = new ArrayList<>();
   private long projectId;
   private long boardId;

   public static BoardFilterFragment newInstance(Board board) {
      long projectId = board.getProject().getId();
      long boardId = board.getId();

      BoardFilterFragment fragment = new BoardFilterFragment();
      Bundle args = new Bundle();
      // These keys must match the ones read in onCreate.
      args.putLong("projectId", projectId);
      args.putLong("boardId", boardId);
      fragment.setArguments(args);
      return fragment;
   }

   private void onNavigationClick(View ignored) {
      requireActivity().setResult(-1);
      requireActivity().finish();
   }

   private void onClearClick(View ignored) {
      filterAdapter.clearSelection();
      updateCountText(cards);
   }

   private void onFilterChanged(BoardFilterAdapter.FilterItem item) {
      updateCountText(cards);
   }

   private void onCardsLoaded(FilterDataLoader.Data filterData) {
      // Results without a board are ignored, leaving the previous cards and items in place.
      if (filterData.getBoard() == null) {
         return;
      }
      cards = filterData.getCards();
      filterAdapter.setItems(BoardFilterBuilder.createBoardFilters(
              filterData.getBoard(),
              filterData.getPlanlets(),
              filterData.getCards(),
              filterData.getCustomFields())
      );
      // The items were replaced, so filtering runs again with true before counting.
      filterAdapter.applyFilters(true);
      updateCountText(filterData.getCards());
   }

   private void updateCountText(List<Card> cards) {
      // A copy of the list is handed to BoardFilterBuilder, leaving the stored cards list out of
      // its reach.
      List<Card> filteredCards = BoardFilterBuilder.filterCards(new ArrayList<>(cards), filterAdapter.getSelectedFilters());

      titleView.setText(String.format(Locale.US, "%s (%s)", PPApplication.getApp().getString(R.string.filter_title), filteredCards.size()));
   }


   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      projectId = requireArguments().getLong("projectId");
      boardId = requireArguments().getLong("boardId");
   }

   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      LinearRecyclerToolbarBinding binding = LinearRecyclerToolbarBinding.inflate(inflater, container, false);

      toolbar = binding.toolbar;
      titleView = binding.toolbarTitle;
      // The toolbar subtitle view serves as the clear button.
      clearButton = binding.toolbarSubtitle;
      recyclerView = binding.upperButtonRecycler;

      return binding.getRoot();
   }

   @Override
   public void onPause() {
      super.onPause();
      // Saves the wrapped BoardFilterItems, with their checked flags, under this board's id.
      AppPreferences.Companion.requireInstance().setBoardFilters(boardId, filterAdapter.getSelectedFilters());
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      setHasOptionsMenu(true);

      titleView.setText(PPApplication.getApp().getString(R.string.filter_title));
      toolbar.setNavigationOnClickListener(this::onNavigationClick);
      clearButton.setOnClickListener(this::onClearClick);

      filterAdapter = new BoardFilterAdapter(recyclerView, this::onFilterChanged);
      recyclerView.setAdapter(filterAdapter);
      recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      // No animator at first; the adapter installs one on the first header toggle, so the initial
      // load is not animated.
      recyclerView.setItemAnimator(null);

      ViewModelProvider viewModelProvider = new ViewModelProvider(this, new FilterDataLoaderFactory(projectId, boardId));

      // Loader results are tied to the view lifecycle owner rather than to the fragment itself.
      viewModelProvider.get(FilterDataLoader.class).observe(getViewLifecycleOwner(), this::onCardsLoaded);
   }
}
