/*
 * Screen that shows the board filter fragment for the Board passed as the board extra; newIntent
 * builds that intent, and a back press reports RESULT_OK to the caller.
 */
package com.telrirex.octopi.ui.board.filters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.details.BaseActivity;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Board;

public class BoardFiltersActivity extends BaseActivity {
  public static Intent newIntent(Board board) {
    final Intent intent = new Intent(PPApplication.getApp(), BoardFiltersActivity.class);
    intent.putExtra("board", board);
    return intent;
  }

  @Override
  public void onBackPressed() {
    setResult(Activity.RESULT_OK);
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_board_filters);

    // Adds the fragment only on first creation, since on recreation the fragment manager restores
    // the existing one and adding another would duplicate it.
    if (savedInstanceState == null) {
      Board board = getIntent().getParcelableExtra("board");
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.container, BoardFilterFragment.newInstance(board))
          .commit();
    }
  }
}
