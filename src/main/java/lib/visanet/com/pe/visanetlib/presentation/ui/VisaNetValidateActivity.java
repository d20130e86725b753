/*
 * Runs a card registration screen. It collects a card number, expiry, CVV, name, last name,
 * document type and number, phone and email, checks them on the device and passes them to
 * VisaNetValidateActivityPresenter. startVisaNet puts the amount, and optionally a
 * VisaNetViewValidateCustom, into the intent. onActivityCreated gives both to a new presenter,
 * onActivityReady passes the merchant on, and onActivityViewMerchant styles the screen from the
 * merchant and the custom object. Text watchers and popup pickers rerun validation() and enable
 * the register button once every visible field passes. The outcome goes back to the caller through
 * setResult, after which the activity finishes.
 */
package lib.visanet.com.pe.visanetlib.presentation.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import android.view.MenuInflater;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import lib.visanet.com.pe.visanetlib.R;
import lib.visanet.com.pe.visanetlib.VisaNet;
import lib.visanet.com.pe.visanetlib.data.model.Merchant;
import lib.visanet.com.pe.visanetlib.data.model.response.AuthorizationResponse;
import lib.visanet.com.pe.visanetlib.presentation.custom.CustomFontsLoader;
import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewValidateCustom;
import lib.visanet.com.pe.visanetlib.presentation.presenter.VisaNetValidateActivityPresenter;
import lib.visanet.com.pe.visanetlib.presentation.ui.custom.VisaNetInputField;
import lib.visanet.com.pe.visanetlib.util.VisaNetLog;
import lib.visanet.com.pe.visanetlib.util.VisaNetUIHelper;
import lib.visanet.com.pe.visanetlib.util.custom.VisaNetDateCardFormatWatcher;


/**
 * Implements the presenter's View callbacks. The hooks overridden from VisaNetBaseActivity supply
 * the layout, bind the views and receive the merchant.
 */
public class VisaNetValidateActivity extends VisaNetBaseActivity implements VisaNetValidateActivityPresenter.View {

  /**
   * Caption labels above each input. They are hidden together when the custom object turns labels
   * off, and they get the input font and size.
   */
  ImageView logo;
  TextView labelCard;
  TextView labelDate;
  TextView labelCVV;
  TextView labelName;
  TextView labelLastName;
  TextView labelDocumentType;
  TextView labelDocumentNumber;
  TextView labelPhone;
  TextView labelEmail;
  /**
   * Input fields. dateInput takes a single five-character expiry, while dateInputMM and
   * dateInputYY are plain TextViews filled from popup menus and shown only in date-combo mode.
   */
  EditText cardInput;
  VisaNetInputField dateInput;
  TextView dateInputMM;
  TextView   dateInputYY;
  EditText   cvvInput;
  VisaNetInputField   nameInput;
  VisaNetInputField   lastNameInput;
  VisaNetInputField   documentTypeInput;
  VisaNetInputField   documentNumberInput;
  VisaNetInputField   phoneInput;
  VisaNetInputField   emailInput;
  Button   registerButton;

  /**
   * Logo views for the two text-logo layouts. The logoYapeFull views sit inside logoTextFull and
   * the logoYape views inside logoText, and only one layout is made visible at a time.
   */
  TableRow  rowLogo;
  TextView logoYapeFull1;
  TextView logoYapeFull2;
  TextView logoYapeFull3;
  TextView logoYape1;
  TextView logoYape2;
  TextView logoYape3;


  LinearLayout logoText;
  LinearLayout logoTextFull;


  Toolbar toolbar;

  /**
   * Created in onActivityCreated and cancelled in onDestroy. Every hook that uses it assumes
   * onActivityCreated has already run.
   */
  private VisaNetValidateActivityPresenter presenter;

  /**
   * Builds an intent with only the amount. The Fragment overload uses it, so that path has no
   * "custom" extra, and onActivityCreated then passes null to setCustom.
   */
  private static Intent buildIntent(Activity activity, double amount) {
    Intent intent = new Intent(activity, VisaNetValidateActivity.class);
    intent.putExtra("amount", amount);
    return intent;
  }

  /**
   * VISANET_VALIDATION is the request code the caller receives in onActivityResult. The result extras are
   * "keySuccess" holding JSON on RESULT_OK, or "keyError" holding a message on RESULT_CANCELED.
   */
  public static void startVisaNet(Activity activity, double amount, VisaNetViewValidateCustom custom) {
    // The caller gets the result under the request code VisaNet.VISANET_VALIDATION, as the Javadoc
    // above describes.
    VisaNetBaseActivity.startActivityForResultWithAnimation(activity, buildIntent(activity, amount, custom), VisaNet.VISANET_VALIDATION);
  }

  /**
   * Puts the custom object in as a parcelable extra, which onActivityCreated reads back as
   * "custom".
   */
  private static Intent buildIntent(Activity activity, double amount, VisaNetViewValidateCustom custom) {
    Intent intent = new Intent(activity, VisaNetValidateActivity.class);
    intent.putExtra("amount", amount);
    intent.putExtra("custom", custom);
    return intent;
  }

  /**
   * Builds the intent from the fragment's host activity but starts it through the Fragment
   * overload of startActivityForResultWithAnimation. The intent carries no custom object.
   */
  public static void startVisaNet(Fragment fragment, double amount) {
    VisaNetBaseActivity.startActivityForResultWithAnimation(fragment, buildIntent(fragment.getActivity(), amount), VisaNet.VISANET_VALIDATION);
  }

  @Override
  public int getLayoutResource() {
    return R.layout.activity_visanet_validate;
  }

  @Override
  public void onActivityCreated() {
    // The presenter is built before it receives the amount and custom object because both setters
    // are called on it. When no amount extra is present, the amount defaults to 0.0.
    presenter = new VisaNetValidateActivityPresenter(this);
    presenter.setAmount(getIntent().getDoubleExtra("amount", 0.0));
    // getParcelableExtra returns null when the extra is missing. ConfigurationViewMerchant checks
    // for a null custom object and skips all styling in that case.
    presenter.setCustom((VisaNetViewValidateCustom) getIntent().getParcelableExtra("custom"));
  }

  @Override
  public void onActivityReady(Merchant merchant) {
    // The merchant is stored on the presenter before customView and validateAmount run, in this
    // order.
    presenter.setMerchant(merchant);
    presenter.customView();
    presenter.validateAmount();
  }

  @Override
  public void onActivityViewMerchant(Merchant merchant, Object object) {
    // The cast assumes the object is a VisaNetViewValidateCustom or null. Any other type throws
    // ClassCastException.
    VisaNetViewValidateCustom custom = (VisaNetViewValidateCustom) object;
    ConfigurationViewMerchant(merchant, custom);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only forwards to the base class; this screen handles no request codes of its own.
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels the presenter after the base teardown, so no presenter work is left running for a
    // destroyed activity.
    presenter.cancel();
  }

  @Override
  public void onFindViews() {

    logo = findViewById(R.id.logo);

    labelCard = findViewById(R.id.label_card);
    labelDate = findViewById(R.id.label_date);
    labelCVV = findViewById(R.id.label_cvv);

    labelName = findViewById(R.id.label_name);
    labelLastName = findViewById(R.id.label_last_name);
    labelDocumentType = findViewById(R.id.label_document_type);
    labelDocumentNumber = findViewById(R.id.label_document_number);
    labelPhone = findViewById(R.id.label_phone);
    labelEmail = findViewById(R.id.label_email);

    cardInput = findViewById(R.id.card);

    registerButton = findViewById(R.id.register);

    documentTypeInput = (VisaNetInputField) findViewById(R.id.documentType);
    documentNumberInput = (VisaNetInputField) findViewById(R.id.documentNumber);
    dateInput = (VisaNetInputField) findViewById(R.id.date);
    dateInputMM = findViewById(R.id.date_mm);
    dateInputYY = findViewById(R.id.date_yy);

    cvvInput     = findViewById(R.id.cvv);
    nameInput    = (VisaNetInputField) findViewById(R.id.name);
    lastNameInput = (VisaNetInputField) findViewById(R.id.last_name);
    emailInput = (VisaNetInputField) findViewById(R.id.email);
    phoneInput = (VisaNetInputField) findViewById(R.id.phone);

    rowLogo = findViewById(R.id.row_logo);
    logoYapeFull1 = findViewById(R.id.logo_yape_full_1);
    logoYapeFull2 = findViewById(R.id.logo_yape_full_2);
    logoYapeFull3 = findViewById(R.id.logo_yape_full_3);
    logoYape1 = findViewById(R.id.logo_yape_1);
    logoYape2 = findViewById(R.id.logo_yape_2);
    logoYape3 = findViewById(R.id.logo_yape_3);
    logoText = findViewById(R.id.logo_text);
    logoTextFull = findViewById(R.id.logo_text_full);

    toolbar = findViewById(R.id.toolbar);

    // The toolbar becomes the action bar, so getSupportActionBar is non-null for the next three
    // calls. They show the up arrow and hide the title.
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    // The navigation arrow behaves like the back key.
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });

    // Attaches the date watcher to the single expiry field. validation() later expects that field
    // to hold exactly five characters.
    dateInput.addTextChangedListener(new VisaNetDateCardFormatWatcher());
    registerButton.setOnClickListener(onClickRegisterListener);
    documentTypeInput.setOnClickListener(onClickDocumentType);
    dateInputMM.setOnClickListener(onClickDateInputMM);
    dateInputYY.setOnClickListener(onClickDateInputYY);

    // Groups the card number in blocks of four digits separated by spaces
    cardInput.addTextChangedListener(new TextWatcher() {
      // The separator inserted between the four-digit groups.
      private static final char space = ' ';

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Runs when the user deletes back to a separator. For example, "4111 " has length 5 and
        // ends in a space, so the space is removed and "4111" is left.
        if (s.length() > 0 && (s.length() % 5) == 0) {
          final char c = s.charAt(s.length() - 1);
          if (space == c) {
            s.delete(s.length() - 1, s.length());
          }
        }
        // Runs when a fifth character arrives while typing. For example, "41111" has length 5,
        // ends in a digit and splits into 1 part, so a space goes in before the last digit to give
        // "4111 1". Changing the Editable here calls this watcher again, but the new length 6 is
        // not a multiple of 5, so it stops. When the text splits into 4 parts, no further space is
        // added.
        if (s.length() > 0 && (s.length() % 5) == 0) {
          char c = s.charAt(s.length() - 1);
          if (Character.isDigit(c) && TextUtils.split(s.toString(), String.valueOf(space)).length <= 3) {
            s.insert(s.length() - 1, String.valueOf(space));
          }
        }
        // Strips spaces and dashes before the Luhn check. The error is only set once exactly 16
        // digits are present.
        String text = s.toString().replace("-", "").replace(" ", "");
        if (text.length() == 16) {
          if (!VisaNetUIHelper.luhnCheck(text)) {
            cardInput.setError("N\u00famero no valido");
          }
        }
        // This watcher only enables the button. Nothing here disables it again when the text
        // becomes invalid.
        if (validation()) {
          registerButton.setEnabled(true);
        }

      }
    });

    // The CVV, expiry, name, document, phone and email fields run the same check when their text
    // changes.
    TextWatcher validationWatcher = new TextWatcher() {
      // Does no formatting; it only reruns validation() after each change.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (validation()) {
          registerButton.setEnabled(true);
        }
      }
    };
    // One watcher instance is shared by ten views. dateInputMM and dateInputYY are included
    // because the popup menus change them through setText, and that also fires text watchers.
    for (TextView field : new TextView[]{cvvInput, dateInput, dateInputMM, dateInputYY, nameInput, lastNameInput,
            documentTypeInput, documentNumberInput, phoneInput, emailInput}) {
      field.addTextChangedListener(validationWatcher);
    }
  }

  /**
   * Applies the custom object's styling. It does nothing when custom is null. It first picks a
   * logo: one of the two text-logo layouts, or otherwise the merchant's image. It then restyles
   * the inputs only when isInputCustom is set.
   */
  private void ConfigurationViewMerchant(Merchant merchant, VisaNetViewValidateCustom custom) {
    if (custom != null) {
      if (custom.isLogoTextMerchant()) {

        if (custom.isLogoTextMerchantFull()) {

          // Full mode shows only logoTextFull and hides both the logo row and the compact text
          // block.
          rowLogo.setVisibility(View.GONE);
          logoText.setVisibility(View.GONE);
          logoTextFull.setVisibility(View.VISIBLE);

          // Text, colour, alignment, font and size are applied inside one try block. An exception,
          // such as a colour string that Color.parseColor rejects, is logged and skips the
          // remaining steps in the block. The height and background below are still applied.
          try {

            if (custom.getLogoTextMerchantText1() != null) {
              logoYapeFull1.setText(custom.getLogoTextMerchantText1());
            }

            if (custom.getLogoTextMerchantText2() != null) {
              logoYapeFull2.setText(custom.getLogoTextMerchantText2());
            }

            if (custom.getLogoTextMerchantText3() != null) {
              logoYapeFull3.setText(custom.getLogoTextMerchantText3());
            }


            // The colour value is a resource id. It is resolved to a colour string and parsed once
            // for each of the three views.
            if (custom.getLogoTextMerchantTextColor() > 0) {
              logoYapeFull1.setTextColor(Color.parseColor(VisaNetUIHelper.colorResourceString(this, custom.getLogoTextMerchantTextColor())));
              logoYapeFull2.setTextColor(Color.parseColor(VisaNetUIHelper.colorResourceString(this, custom.getLogoTextMerchantTextColor())));
              logoYapeFull3.setTextColor(Color.parseColor(VisaNetUIHelper.colorResourceString(this, custom.getLogoTextMerchantTextColor())));
            }

            // The value is used directly as a Gravity flag set. Zero or less keeps the layout's
            // alignment.
            if (custom.getLogoTextMerchantTextAlign() > 0) {
              logoYapeFull1.setGravity(custom.getLogoTextMerchantTextAlign());
              logoYapeFull2.setGravity(custom.getLogoTextMerchantTextAlign());
              logoYapeFull3.setGravity(custom.getLogoTextMerchantTextAlign());
            }

            if(custom.getLogoTextMerchantTextFont() >0){
              Typeface typeFace = CustomFontsLoader.getTypeface(this,custom.getLogoTextMerchantTextFont());
              logoYapeFull1.setTypeface(typeFace);
              logoYapeFull2.setTypeface(typeFace);
              logoYapeFull3.setTypeface(typeFace);
            }

            if(custom.getLogoTextMerchantTextSize() > 0){
              int sizeText =custom.getLogoTextMerchantTextSize();

              // TextView.setTextSize(float) reads the number as scaled pixels (sp), so a value of
              // 18 gives 18sp text.
              logoYapeFull1.setTextSize(sizeText);
              logoYapeFull2.setTextSize(sizeText);
              logoYapeFull3.setTextSize(sizeText);
            }

          }catch (Exception e) {
            VisaNetLog.logError(e);
          }

          // The existing layout params are always set back. Only the height changes, and only when
          // a positive height in dp is given.
          ViewGroup.LayoutParams params = logoTextFull.getLayoutParams();
          if(custom.getLogoTextMerchantHeight() > 0){
            // Converts dp to pixels with the screen density and truncates the result. For example,
            // 80 dp at density 2.0 gives 160 px.
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, custom.getLogoTextMerchantHeight(), getResources().getDisplayMetrics());
          }
          logoTextFull.setLayoutParams(params);

          // The background is rebuilt only when at least one of border colour, background or
          // border size is positive. The fixed 24/22/24/24 dp padding comes with it, and
          // logoTextFull keeps its layout background otherwise.
          if (custom.getLogoTextMerchantBorderColor() > 0 || custom.getLogoTextMerchantBackground() > 0 || custom.getLogoTextMerchantBorderSize() > 0) {
            Drawable background = VisaNetUIHelper.customDrawable(this, custom.getLogoTextMerchantBorderColor(), custom.getLogoTextMerchantBackground(), custom.getLogoTextMerchantBorderSize(), R.drawable.visanet_rounded_corners_bg_logo_aut);
            logoTextFull.setBackground(background);
            int paddingLeft = VisaNetUIHelper.dpToPx(this, 24);
            int paddingTop = VisaNetUIHelper.dpToPx(this, 22);
            int paddingRight = VisaNetUIHelper.dpToPx(this, 24);
            int paddingBottom = VisaNetUIHelper.dpToPx(this, 24);
            logoTextFull.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
          }

        }else{

          // Compact mode shows the logo row and the logoText block and hides the full layout. The
          // same options then apply to the logoYape views, but without a try block, so exceptions
          // here propagate.
          rowLogo.setVisibility(View.VISIBLE);
          logoText.setVisibility(View.VISIBLE);
          logoTextFull.setVisibility(View.GONE);

          if (custom.getLogoTextMerchantText1() != null) {
            logoYape1.setText(custom.getLogoTextMerchantText1());
          }

          if (custom.getLogoTextMerchantText2() != null) {
            logoYape2.setText(custom.getLogoTextMerchantText2());
          }

          if (custom.getLogoTextMerchantText3() != null) {
            logoYape3.setText(custom.getLogoTextMerchantText3());
          }


          if (custom.getLogoTextMerchantTextColor() > 0) {
            logoYape1.setTextColor(Color.parseColor(VisaNetUIHelper.colorResourceString(this, custom.getLogoTextMerchantTextColor())));
            logoYape2.setTextColor(Color.parseColor(VisaNetUIHelper.colorResourceString(this, custom.getLogoTextMerchantTextColor())));
            logoYape3.setTextColor(Color.parseColor(VisaNetUIHelper.colorResourceString(this, custom.getLogoTextMerchantTextColor())));
          }

          if (custom.getLogoTextMerchantTextAlign() > 0) {
            logoYape1.setGravity(custom.getLogoTextMerchantTextAlign());
            logoYape2.setGravity(custom.getLogoTextMerchantTextAlign());
            logoYape3.setGravity(custom.getLogoTextMerchantTextAlign());
          }


          if (custom.getLogoTextMerchantBorderColor() > 0 || custom.getLogoTextMerchantBackground() > 0 || custom.getLogoTextMerchantBorderSize() > 0) {
            // Uses a different base drawable from the full layout, and the padding matches the
            // full layout's.
            Drawable background = VisaNetUIHelper.customDrawable(this, custom.getLogoTextMerchantBorderColor(), custom.getLogoTextMerchantBackground(), custom.getLogoTextMerchantBorderSize(), R.drawable.visanet_rounded_corners_bg_logo_yape);
            logoText.setBackground(background);
            int paddingLeft = VisaNetUIHelper.dpToPx(this, 24);
            int paddingTop = VisaNetUIHelper.dpToPx(this, 22);
            int paddingRight = VisaNetUIHelper.dpToPx(this, 24);
            int paddingBottom = VisaNetUIHelper.dpToPx(this, 24);
            logoText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
          }

          if(custom.getLogoTextMerchantTextFont() >0){
            Typeface typeFace = CustomFontsLoader.getTypeface(this,custom.getLogoTextMerchantTextFont());
            logoYape1.setTypeface(typeFace);
            logoYape2.setTypeface(typeFace);
            logoYape3.setTypeface(typeFace);
          }

          if(custom.getLogoTextMerchantTextSize() > 0){
            int sizeText =custom.getLogoTextMerchantTextSize();
            logoYape1.setTextSize(sizeText);
            logoYape2.setTextSize(sizeText);
            logoYape3.setTextSize(sizeText);
          }

          // Unlike the full layout, the params are only read and set back when a positive height
          // is given.
          if(custom.getLogoTextMerchantHeight() > 0){
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, custom.getLogoTextMerchantHeight(), getResources().getDisplayMetrics());
            ViewGroup.LayoutParams params = logoText.getLayoutParams();
            params.height = height;
            logoText.setLayoutParams(params);
          }

        }

      } else {

        // Without a text logo, the merchant's image is shown. A null logo is replaced on the
        // merchant object itself before it is read.
        if (merchant.getCommerceLogo() == null) {
          merchant.setCommerceLogo("http://logo.example");
        }

        // Inline data URIs are decoded locally, with their prefix stripped before decoding.
        if (merchant.getCommerceLogo().startsWith("data")) {
          String encodedImage = merchant.getCommerceLogo()
                  .replace("data:image/gif;base64,", "")
                  .replace("data:image/jpeg;base64,", "")
                  .replace("data:image/png;base64,", "")
                  .replaceFirst("^data:[^,]*,", "");
          // Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray
          // returns null for bytes it cannot decode, which leaves the ImageView empty.
          byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
          Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
          logo.setImageBitmap(decodedByte);
        } else {
          // Loads a remote logo asynchronously. The same merchant logo drawable serves as both
          // placeholder and error image, so a failed load still shows a logo.
          RequestCreator request = Picasso.with(this).load(merchant.getCommerceLogo());
          int logoResId = R.drawable.visanet_logo_merchant;
          if (logoResId == 0) {
            throw new IllegalArgumentException("Placeholder image resource invalid.");
          }
          request.placeholder(logoResId);
          if (logoResId == 0) {
            throw new IllegalArgumentException("Error image resource invalid.");
          }
          request.error(logoResId);
          request.into(logo);
        }

      }


      // Input styling runs only in this mode, and only after a non-null custom object has been
      // checked above.
      if(custom.isInputCustom()){
        if (!custom.isInputLabel()) {
          labelCard.setVisibility(View.GONE);
          labelDate.setVisibility(View.GONE);
          labelCVV.setVisibility(View.GONE);
          labelName.setVisibility(View.GONE);
          labelLastName.setVisibility(View.GONE);
          labelDocumentType.setVisibility(View.GONE);
          labelDocumentNumber.setVisibility(View.GONE);
          labelPhone.setVisibility(View.GONE);
          labelEmail.setVisibility(View.GONE);
        }

        // When left-side drawables are off, the camera icon moves to the right of the card field
        // and the info icon to the right of the CVV field. All other inputs lose their compound
        // drawables.
        if (!custom.isInputDrawableLeft()) {
          Drawable cameraButtonImage = getContext().getResources().getDrawable(R.drawable.visanet_ic_camera);
          Drawable infoButtonImage = getContext().getResources().getDrawable(R.drawable.visanet_ic_info);

          cardInput.setCompoundDrawablesWithIntrinsicBounds(null, null, cameraButtonImage, null);
          dateInput.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);

          cvvInput.setCompoundDrawablesWithIntrinsicBounds(null, null, infoButtonImage, null);
          nameInput.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
          lastNameInput.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
          documentTypeInput.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
          documentNumberInput.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
          phoneInput.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
          emailInput.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);

        }

        // One typeface from getInputTextFont is shared by all labels and inputs. The size from
        // getInputSize is applied to them all without a positive check.
        Typeface typeFace = CustomFontsLoader.getTypeface(this,custom.getInputTextFont());
        labelCard.setTypeface(typeFace);
        labelDate.setTypeface(typeFace);
        labelCVV.setTypeface(typeFace);
        labelName.setTypeface(typeFace);
        labelLastName.setTypeface(typeFace);
        labelDocumentType.setTypeface(typeFace);
        labelDocumentNumber.setTypeface(typeFace);
        labelPhone.setTypeface(typeFace);
        labelEmail.setTypeface(typeFace);

        labelCard.setTextSize(custom.getInputSize());
        labelDate.setTextSize(custom.getInputSize());
        labelCVV.setTextSize(custom.getInputSize());
        labelName.setTextSize(custom.getInputSize());
        labelLastName.setTextSize(custom.getInputSize());
        labelDocumentType.setTextSize(custom.getInputSize());
        labelDocumentNumber.setTextSize(custom.getInputSize());
        labelPhone.setTextSize(custom.getInputSize());
        labelEmail.setTextSize(custom.getInputSize());


        cardInput.setTypeface(typeFace);
        dateInput.setTypeface(typeFace);
        cvvInput.setTypeface(typeFace);
        nameInput.setTypeface(typeFace);
        lastNameInput.setTypeface(typeFace);
        documentTypeInput.setTypeface(typeFace);
        documentNumberInput.setTypeface(typeFace);
        phoneInput.setTypeface(typeFace);
        emailInput.setTypeface(typeFace);

        cardInput.setTextSize(custom.getInputSize());
        dateInput.setTextSize(custom.getInputSize());
        cvvInput.setTextSize(custom.getInputSize());
        nameInput.setTextSize(custom.getInputSize());
        lastNameInput.setTextSize(custom.getInputSize());
        documentTypeInput.setTextSize(custom.getInputSize());
        documentNumberInput.setTextSize(custom.getInputSize());
        phoneInput.setTextSize(custom.getInputSize());
        emailInput.setTextSize(custom.getInputSize());


        // In combo mode, validation() checks the two picker texts instead of the five-character
        // field, because it only checks fields for which isShown() is true.
        if (custom.isInputDateCombo()) {
          dateInput.setVisibility(View.GONE);
          dateInputMM.setVisibility(View.VISIBLE);
          dateInputYY.setVisibility(View.VISIBLE);
        }

      }


    }
  }

  /**
   * Applies button, logo and input styling from the custom object, and pre-fills the card from the
   * static VisaNet.cardNumber. The custom object must be non-null because it is read without a
   * check.
   */
  private void ConfigurationViewCustom(VisaNetViewValidateCustom custom) {

    if(!VisaNet.cardNumber.equals("")){
      // The number is formatted only when it has exactly 16 characters. Any non-empty value still
      // locks the field and shows the card icon on the left.
      if(VisaNet.cardNumber.length() == 16){
        String card = VisaNetUIHelper.formatCard(VisaNet.cardNumber);
        cardInput.setText(card);
      }


      Drawable cardIconCustom = getContext().getResources().getDrawable(R.drawable.visanet_ic_card);
      cardInput.setEnabled(false);
      cardInput.setCompoundDrawablesWithIntrinsicBounds(cardIconCustom, null, null, null);
    }



    // A positive colour value is treated as a drawable or colour resource for the button
    // background.
    if(custom.getButtonColorMerchant() >0){
      registerButton.setBackgroundResource(custom.getButtonColorMerchant());
    }

    if(!custom.getButtonNameMerchant().equals("")){
      registerButton.setText(custom.getButtonNameMerchant());
    }

    if(custom.getLogoMerchant() >0){
      logo.setImageResource(custom.getLogoMerchant());
    }

    if (!custom.isInputLabel()) {
      labelCard.setVisibility(View.GONE);
      labelDate.setVisibility(View.GONE);
      labelCVV.setVisibility(View.GONE);
      labelName.setVisibility(View.GONE);
      labelLastName.setVisibility(View.GONE);
      labelDocumentType.setVisibility(View.GONE);
      labelDocumentNumber.setVisibility(View.GONE);
      labelPhone.setVisibility(View.GONE);
      labelEmail.setVisibility(View.GONE);
    }

    if (!custom.isInputDrawableLeft()) {
      Drawable cameraButtonImage = getContext().getResources().getDrawable(R.drawable.visanet_ic_camera);
      Drawable infoButtonImage = getContext().getResources().getDrawable(R.drawable.visanet_ic_info);

      cardInput.setCompoundDrawablesWithIntrinsicBounds(null, null, cameraButtonImage, null);
      dateInput.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);

      cvvInput.setCompoundDrawablesWithIntrinsicBounds(null, null, infoButtonImage, null);
      nameInput.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
      lastNameInput.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
      documentTypeInput.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
      documentNumberInput.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
      phoneInput.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
      emailInput.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);

    }

    Typeface typeFace = CustomFontsLoader.getTypeface(this,custom.getInputTextFont());
    labelCard.setTypeface(typeFace);
    labelDate.setTypeface(typeFace);
    labelCVV.setTypeface(typeFace);
    labelName.setTypeface(typeFace);
    labelLastName.setTypeface(typeFace);
    labelDocumentType.setTypeface(typeFace);
    labelDocumentNumber.setTypeface(typeFace);
    labelPhone.setTypeface(typeFace);
    labelEmail.setTypeface(typeFace);

    labelCard.setTextSize(custom.getInputSize());
    labelDate.setTextSize(custom.getInputSize());
    labelCVV.setTextSize(custom.getInputSize());
    labelName.setTextSize(custom.getInputSize());
    labelLastName.setTextSize(custom.getInputSize());
    labelDocumentType.setTextSize(custom.getInputSize());
    labelDocumentNumber.setTextSize(custom.getInputSize());
    labelPhone.setTextSize(custom.getInputSize());
    labelEmail.setTextSize(custom.getInputSize());


    cardInput.setTypeface(typeFace);
    dateInput.setTypeface(typeFace);
    cvvInput.setTypeface(typeFace);
    nameInput.setTypeface(typeFace);
    lastNameInput.setTypeface(typeFace);
    documentTypeInput.setTypeface(typeFace);
    documentNumberInput.setTypeface(typeFace);
    phoneInput.setTypeface(typeFace);
    emailInput.setTypeface(typeFace);

    cardInput.setTextSize(custom.getInputSize());
    dateInput.setTextSize(custom.getInputSize());
    cvvInput.setTextSize(custom.getInputSize());
    nameInput.setTextSize(custom.getInputSize());
    lastNameInput.setTextSize(custom.getInputSize());
    documentTypeInput.setTextSize(custom.getInputSize());
    documentNumberInput.setTextSize(custom.getInputSize());
    phoneInput.setTextSize(custom.getInputSize());
    emailInput.setTextSize(custom.getInputSize());


    if (custom.isInputDateCombo()) {
      dateInput.setVisibility(View.GONE);
      dateInputMM.setVisibility(View.VISIBLE);
      dateInputYY.setVisibility(View.VISIBLE);
    }

  }

  /**
   * Reloads every label, hint and the button hint from string resources. Calling it after the
   * locale changes makes the screen show the current language's text.
   */
  private void refreshViewLanguage() {
    labelCard.setText(getString(R.string.visanet_hint_card));
    labelDate.setText(getString(R.string.visanet_hint_date));
    labelCVV.setText(getString(R.string.visanet_hint_cvv));

    labelName.setText(getString(R.string.visanet_hint_name));
    labelLastName.setText(getString(R.string.visanet_hint_last_name));
    labelDocumentType.setText(getString(R.string.visanet_hint_document_type));
    labelDocumentNumber.setText(getString(R.string.visanet_hint_document_number));
    labelPhone.setText(getString(R.string.visanet_hint_phone));
    labelEmail.setText(getString(R.string.visanet_hint_email));

    cardInput.setHint(R.string.visanet_hint_card);
    dateInput.setHint(R.string.visanet_hint_date);
    cvvInput.setHint(R.string.visanet_hint_cvv);

    nameInput.setHint(R.string.visanet_hint_name);
    lastNameInput.setHint(R.string.visanet_hint_last_name);
    documentTypeInput.setHint(R.string.visanet_hint_document_type);
    documentNumberInput.setHint(R.string.visanet_hint_document_number);
    phoneInput.setHint(R.string.visanet_hint_phone);
    emailInput.setHint(R.string.visanet_hint_email);
    registerButton.setHint(R.string.visanet_yape_register);
  }

  @Override
  public void onGetJWTSuccess() {
    // Once the token step succeeds, the presenter is asked to fetch the merchant data.
    presenter.actionGetMerchantData();
  }

  private View.OnClickListener onClickDocumentType = new View.OnClickListener() {
    @Override
    public void onClick(View view) {

      // The popup is anchored to the tapped field. Each option writes its visible text into the
      // field, which fires the shared validation watcher, and stores the matching enum name in
      // VisaNet.registerDocumentType for the register button.
      PopupMenu popup = new PopupMenu(VisaNetValidateActivity.this, view);
      MenuInflater inflater = popup.getMenuInflater();
      inflater.inflate(R.menu.menu_document_type, popup.getMenu());

      popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {

          int id = item.getItemId();

          if (id == R.id.option_dni) {
            documentTypeInput.setText(item.getTitle());
            VisaNet.registerDocumentType = VisaNet.DocumentType.DNI.toString();
          } else if (id == R.id.option_passport) {
            documentTypeInput.setText(item.getTitle());
            VisaNet.registerDocumentType = VisaNet.DocumentType.PASAPORTE.toString();
          } else if (id == R.id.option_ce) {
            // This option writes a fixed "C.E" into the field instead of the menu title.
            documentTypeInput.setText("C.E");
            VisaNet.registerDocumentType = VisaNet.DocumentType.CARNET_EXTRANJERIA.toString();
          }
          return true;
        }
      });
      popup.show();
    }
  };


  private View.OnClickListener onClickDateInputMM = new View.OnClickListener() {
    @Override
    public void onClick(View view) {

      PopupMenu popup = new PopupMenu(VisaNetValidateActivity.this, view);
      MenuInflater inflater = popup.getMenuInflater();
      inflater.inflate(R.menu.menu_date_mm, popup.getMenu());

      popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {

          int id = item.getItemId();

          // The picked month title becomes the field text. The text colour switches to black and
          // any earlier error is cleared.
          dateInputMM.setText(item.getTitle());
          dateInputMM.setTextColor(getResources().getColor(R.color.visanet_black));
          dateInputMM.setError(null);

          return true;
        }
      });
      popup.show();

      // This check runs when the popup opens; the text watcher checks again once an item is picked.
      if (validation()) {
        registerButton.setEnabled(true);
      }
    }
  };


  private View.OnClickListener onClickDateInputYY = new View.OnClickListener() {
    @Override
    public void onClick(View view) {

      PopupMenu popup = new PopupMenu(VisaNetValidateActivity.this, view);
      MenuInflater inflater = popup.getMenuInflater();
      inflater.inflate(R.menu.menu_date_yy, popup.getMenu());

      popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {

          int id = item.getItemId();

          // Same as the month picker. Here too, the validation() call below runs while the popup
          // is still open, and the shared watcher repeats the check after an item is picked.
          dateInputYY.setText(item.getTitle());
          dateInputYY.setTextColor(getResources().getColor(R.color.visanet_black));
          dateInputYY.setError(null);

          return true;
        }
      });
      popup.show();

      if (validation()) {
        registerButton.setEnabled(true);
      }
    }
  };

  private View.OnClickListener onClickRegisterListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // The expiry sent is the "MM/YY" field when it is shown, otherwise the month and year picker
      // texts joined as "MM/YY", for example "07" and "29" give "07/29". The name, phone, email
      // and document number come from the inputs on this screen, and the document type is the
      // code of the option picked, or the one passed to VisaNet.
      String dateValue = dateInput.isShown() ? dateInput.getText().toString() : dateInputMM.getText().toString() + "/" + dateInputYY.getText().toString();
      // Checks again on tap because the watchers never disable the button. A field edited into an
      // invalid state after the button was enabled is still caught here. The card number is sent
      // with its grouping spaces.
      if (validation()) {
        presenter.actionValidate(cardInput.getText().toString(), dateValue, cvvInput.getText().toString(), nameInput.getText().toString(), lastNameInput.getText().toString(), phoneInput.getText().toString(), emailInput.getText().toString(), VisaNet.registerDocumentType, documentNumberInput.getText().toString());
      }
    }
  };

  // Stops at the first visible field that is incomplete; input fields get their error shown
  private boolean validation() {
    // isShown() is true only when the view and all its ancestors are visible, so fields hidden
    // with GONE are skipped entirely.
    if (cardInput.isShown()) {
      String cardValue = cardInput.getText().toString();
      // 19 is the formatted length: 16 digits plus 3 spaces, as produced by the card watcher
      // above; a number failing Luhn keeps the watcher's error.
      if (cardValue.isEmpty() || cardInput.length() != 19 || !VisaNetUIHelper.luhnCheck(cardValue.replace(" ", ""))) {
        return false;
      } else {
        cardInput.setError(null);
      }
    }

    if(dateInputMM.isShown()){
      String dateValue = dateInputMM.getText().toString();
      // Both month and year must be exactly two characters. The error is cleared on success but
      // never set on failure.
      if (dateValue.isEmpty() || dateInputMM.length() != 2) {
        return false;
      } else {
        dateInputMM.setError(null);
      }
    }

    if(dateInputYY.isShown()){
      String dateValue = dateInputYY.getText().toString();
      if (dateValue.isEmpty() || dateInputYY.length() != 2) {
        return false;
      } else {
        dateInputYY.setError(null);
      }
    }


    if (dateInput.isShown()) {
      String dateValue = dateInput.getText().toString();
      // Five characters match the "MM/YY" shape. Unlike the card and CVV checks, a failure here
      // shows the field's own error state.
      if (dateValue.isEmpty() || dateInput.length() != 5) {
        dateInput.showError(true);
        return false;
      } else {
        dateInput.showError(false);
      }
    }

    if (cvvInput.isShown()) {
      String cvvValue = cvvInput.getText().toString();
      // Only a length of exactly 3 passes, so a 4-digit CVV is rejected. No error is shown.
      if (cvvValue.isEmpty() || cvvInput.length() != 3) {
        return false;
      }
    }

    // The remaining fields only need to be non-empty. Because the method returns at the first
    // failure, later fields keep whatever error state they had before.
    if (nameInput.isShown()) {
      String nameValue = nameInput.getText().toString();
      if (nameValue.isEmpty()) {
        nameInput.showError(true);
        return false;
      } else {
        nameInput.showError(false);
      }
    }

    if (lastNameInput.isShown()) {
      String lastNameValue = lastNameInput.getText().toString();
      if (lastNameValue.isEmpty()) {
        lastNameInput.showError(true);
        return false;
      } else {
        lastNameInput.showError(false);
      }
    }

    if (documentTypeInput.isShown()) {
      String documentTypeValue = documentTypeInput.getText().toString();
      if (documentTypeValue.isEmpty()) {
        documentTypeInput.showError(true);
        return false;
      } else {
        documentTypeInput.showError(false);
      }
    }

    if (documentNumberInput.isShown()) {
      String documentNumberValue = documentNumberInput.getText().toString();
      if (documentNumberValue.isEmpty()) {
        documentNumberInput.showError(true);
        return false;
      } else {
        documentNumberInput.showError(false);
      }
    }

    if (phoneInput.isShown()) {
      String phoneValue = phoneInput.getText().toString();
      if (phoneValue.isEmpty()) {
        phoneInput.showError(true);
        return false;
      } else {
        phoneInput.showError(false);
      }
    }

    if (emailInput.isShown()) {
      String emailValue = emailInput.getText().toString();
      if (emailValue.isEmpty()) {
        emailInput.showError(true);
        return false;
      } else {
        emailInput.showError(false);
      }
    }

    return true;
  }

  @Override
  public void onValidateSuccess(AuthorizationResponse response) {
    // The whole response is serialized with Gson into the "keySuccess" extra and returned as
    // RESULT_OK before the activity finishes.
    String json = new Gson().toJson(response);
    Intent data = new Intent();
    data.putExtra("keySuccess", json);
    setResult(RESULT_OK, data);
    finish();
  }

  @Override
  public void onError(String errorMessage) {
    // The presenter's message goes into the "keyError" extra under RESULT_CANCELED, which ends the
    // screen.
    Intent data = new Intent();
    data.putExtra("keyError", errorMessage);
    setResult(RESULT_CANCELED, data);
    finish();
  }
}
