package com.app.spreadsheet.activities;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.spreadsheet.R;

public class ToDoActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private ToDoActivity target;

  private View viewBtnCreateTodo;

  private View viewBtnAddTodo;

  private View viewTaskStatus;

  private View viewBtnRowColor;

  public ToDoActivity_ViewBinding(final ToDoActivity target, View source) {
    this.target = target;

    View view;
    // Each button is fetched as a plain View, cast for the field, and kept uncast so unbind can
    // reach it after the field is cleared.
    view = Utils.findRequiredView(source, R.id.btn_create_todo, "field 'btnCreateTodo' and method 'onViewClicked'");
    target.btnCreateTodo = Utils.castView(view, R.id.btn_create_todo, "field 'btnCreateTodo'", Button.class);
    viewBtnCreateTodo = view;
    view.setOnClickListener(new ToDoCreateClickListener(this, target));
    // The field btnAddTodo is bound to the id btn_add_task, and taskStatus below is bound to
    // btn_task_status.
    view = Utils.findRequiredView(source, R.id.btn_add_task, "field 'btnAddTodo' and method 'onViewClicked'");
    target.btnAddTodo = Utils.castView(view, R.id.btn_add_task, "field 'btnAddTodo'", Button.class);
    viewBtnAddTodo = view;
    view.setOnClickListener(new ToDoAddTaskClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_task_status, "field 'taskStatus' and method 'onViewClicked'");
    target.taskStatus = Utils.castView(view, R.id.btn_task_status, "field 'taskStatus'", Button.class);
    viewTaskStatus = view;
    view.setOnClickListener(new ToDoTaskStatusClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_row_color, "field 'btnRowColor' and method 'onViewClicked'");
    target.btnRowColor = Utils.castView(view, R.id.btn_row_color, "field 'btnRowColor'", Button.class);
    viewBtnRowColor = view;
    view.setOnClickListener(new ToDoRowColorClickListener(this, target));
  }

  @Override
  public void unbind() {
    ToDoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCreateTodo = null;
    target.btnAddTodo = null;
    target.taskStatus = null;
    target.btnRowColor = null;

    viewBtnCreateTodo.setOnClickListener(null);
    viewBtnCreateTodo = null;
    viewBtnAddTodo.setOnClickListener(null);
    viewBtnAddTodo = null;
    viewTaskStatus.setOnClickListener(null);
    viewTaskStatus = null;
    viewBtnRowColor.setOnClickListener(null);
    viewBtnRowColor = null;
  }
}
