/*
 * Wraps a view inflated from common_message_chose_send_forum so its children are reachable as
 * typed, non-null fields. These are the LinearLayout root, the Button cancle, the TextViews
 * chooseFile, chosePhotoAlbum, takePicture and takeVideo, and the plain Views diver1 to diver5.
 * Both inflate overloads end in bind, which looks up each child by id and builds an instance only
 * when all of them are found.
 */
package com.alvito.maxstore.lib.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.R;

public final class CommonMessageChoseSendForumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancle;

  @NonNull
  public final TextView chooseFile;

  @NonNull
  public final TextView chosePhotoAlbum;

  @NonNull
  public final View diver1;

  @NonNull
  public final View diver2;

  @NonNull
  public final View diver3;

  @NonNull
  public final View diver4;

  @NonNull
  public final View diver5;

  @NonNull
  public final TextView takePicture;

  @NonNull
  public final TextView takeVideo;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private CommonMessageChoseSendForumBinding(@NonNull LinearLayout rootView, @NonNull Button cancle,
      @NonNull TextView chooseFile, @NonNull TextView chosePhotoAlbum, @NonNull View diver1,
      @NonNull View diver2, @NonNull View diver3, @NonNull View diver4, @NonNull View diver5,
      @NonNull TextView takePicture, @NonNull TextView takeVideo) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.chooseFile = chooseFile;
    this.chosePhotoAlbum = chosePhotoAlbum;
    this.diver1 = diver1;
    this.diver2 = diver2;
    this.diver3 = diver3;
    this.diver4 = diver4;
    this.diver5 = diver5;
    this.takePicture = takePicture;
    this.takeVideo = takeVideo;
  }

  /**
   * Returns the root typed as LinearLayout, the type bind already cast it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root takes no layout params from one and is not attached
   * anywhere.
   */
  @NonNull
  public static CommonMessageChoseSendForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout params during inflation; attaching is a separate addView,
   * so bind always receives the new root. Passing attachToParent true with a null parent fails at
   * addView.
   */
  @NonNull
  public static CommonMessageChoseSendForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_message_chose_send_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMessageChoseSendForumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so when a lookup returns null and breaks out, id
    // still names the view that was not found.
    missingId: {
      id = R.id.cancle;
      Button cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.choose_file;
      TextView chooseFile = ViewBindings.findChildViewById(rootView, id);
      if (chooseFile == null) {
        break missingId;
      }

      id = R.id.chose_photo_album;
      TextView chosePhotoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (chosePhotoAlbum == null) {
        break missingId;
      }

      id = R.id.diver1;
      View diver1 = ViewBindings.findChildViewById(rootView, id);
      if (diver1 == null) {
        break missingId;
      }

      id = R.id.diver2;
      View diver2 = ViewBindings.findChildViewById(rootView, id);
      if (diver2 == null) {
        break missingId;
      }

      id = R.id.diver3;
      View diver3 = ViewBindings.findChildViewById(rootView, id);
      if (diver3 == null) {
        break missingId;
      }

      id = R.id.diver4;
      View diver4 = ViewBindings.findChildViewById(rootView, id);
      if (diver4 == null) {
        break missingId;
      }

      id = R.id.diver5;
      View diver5 = ViewBindings.findChildViewById(rootView, id);
      if (diver5 == null) {
        break missingId;
      }

      id = R.id.take_picture;
      TextView takePicture = ViewBindings.findChildViewById(rootView, id);
      if (takePicture == null) {
        break missingId;
      }

      id = R.id.take_video;
      TextView takeVideo = ViewBindings.findChildViewById(rootView, id);
      if (takeVideo == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new CommonMessageChoseSendForumBinding((LinearLayout) rootView, cancle, chooseFile,
          chosePhotoAlbum, diver1, diver2, diver3, diver4, diver5, takePicture, takeVideo);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
