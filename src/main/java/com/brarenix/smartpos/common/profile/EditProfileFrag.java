/*
 * Shows and edits a user profile kept in the Firestore "profile" collection, with one document per
 * user mobile number. onCreateView binds the views, fills in the current location, picks sign-up
 * or edit mode from the "hashmap" argument, builds the Storage references and loads the stored
 * document into the form through onProfileLoaded. Pictures chosen in the system picker come back
 * in onActivityResult, which compresses them into byte-array fields. Profile and cover pictures go
 * through uploadImage and onImageUploaded as a two-step chain counted by uploadStep, which ends in
 * submitSellerProfile. Document images go through uploadProfileImage, uploadDocumentFile and
 * onDocumentUploaded, which writes the whole profile after each upload. Every write rebuilds
 * SellerProfileModel from the URL, location and shop-type fields, so URLs set by earlier uploads
 * carry into later writes.
 */
package com.brarenix.smartpos.common.profile;

import static android.app.Activity.RESULT_OK;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.SellerProfileModel;
import com.squareup.picasso.Picasso;

import lib.dialog.LibDialog;
import app.nav.AppData;
import app.nav.AppUtils;
import app.nav.NetworkChecker;
import app.pos.shared.util.listener.UploadFailureListener;
import app.pos.shared.util.listener.UploadSuccessListener;
import app.location.LocationHelper;
import app.prefs.SessionPrefs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Registers itself as the spinner listener, so the selected shop-type position flows straight into
 * shopTypeId.
 */
public class EditProfileFrag extends Fragment implements AdapterView.OnItemSelectedListener  {


    /**
     * Requested with code 1337 in onCreateView when fine location is not yet granted.
     */
    public static final String[] LOCATION_AND_CONTACTS_PERMISSIONS =
            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS};
    /**
     * Requested with code 1340 from the else branch of the second permission check in
     * onCreateView.
     */
    public static final String[] FINE_LOCATION_PERMISSION =
            new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Static, so all instances share it. onCreateView assigns it only when the "hashmap" argument
     * is present, and otherwise the value left by an earlier instance stays.
     */
    public  static  boolean isSignUpFlow;
    @BindView(R.id.toolbarNameTv)
    public TextView toolbarNameTv;
    @BindView(R.id.shopCpIv)
    public ImageView shopCpIv;
    @BindView(R.id.coverChangeBtn)
    public ImageView coverChangeBtn;
    @BindView(R.id.shopPpIv)
    public ImageView shopPpIv;
    @BindView(R.id.ppChangeBtn)
    public ImageView ppChangeBtn;
    @BindView(R.id.uploadingStatus)
    public TextView uploadingStatus;
    @BindView(R.id.loadingView)
    public LinearLayout loadingView;
    /**
     * Set to the user mobile in onCreateView and used as a file-name prefix. For a mobile M the
     * first document is stored as "documents/Mdoc_1.jpg", so the prefix becomes part of the name
     * and does not create a subfolder.
     */
    public String documentFolderId;
    public Button doc1Button;
    public ImageView doc1ImageView;
    public Uri doc1Uri;
    public StorageReference doc1Ref;
    /**
     * An empty string means there is no picture. onProfileLoaded only replaces these with non-null
     * stored values and only loads them with Picasso when they are non-empty. onImageUploaded
     * overwrites them with fresh download URLs.
     */
    public String ppUrl = "", cpUrl = "";
    /**
     * onProfileLoaded overwrites these with the stored values, which may be null.
     * onDocumentUploaded replaces one of them after each document upload.
     */
    public String doc1Url = "";
    public String doc2Url = "";
    public String doc3Url = "";
    public Button doc2Button;
    public ImageView doc2ImageView;
    public Uri doc2Uri;
    public StorageReference doc2Ref;
    public Button doc3Button;
    public ImageView doc3ImageView;
    public Uri doc3Uri;
    public StorageReference doc3Ref;
    public StorageReference ppRef, cpRef;
    public Uri shopPpUri = null, shopCpUri = null;
    /**
     * Filled by onActivityResult with JPEG bytes. A null value means nothing was picked.
     * uploadImage then skips that upload step, and uploadProfileImage does nothing.
     */
    public byte[] doc1Bytes = null, doc2Bytes = null, doc3Bytes = null,ppBytes = null, cpBytes = null;
    public String fullName, shopNameEn, shopNameBn, shopAddress, email,
            tradeLicenseNo, nidNo, bankName, bankAccountType, bankAccountNo, branchName, referenceId;
    /**
     * Chain counter for picture uploads: 1 is the profile-picture step and 2 is the cover step. It
     * goes back to 1 after the final submit or after a failed putBytes, so the next chain starts
     * fresh.
     */
    public int uploadStep = 1;
    @BindView(R.id.geoLocTil)
    public TextInputLayout geoLocTil;
    @BindView(R.id.latTil)
    public TextInputLayout latTil;
    @BindView(R.id.longiTil)
    public TextInputLayout longiTil;
    @BindView(R.id.fullNameTil)
    public TextInputLayout fullNameTil;
    @BindView(R.id.shopNameEnTil)
    public TextInputLayout shopNameEnTil;
    @BindView(R.id.shopNameBnTil)
    public TextInputLayout shopNameBnTil;
    @BindView(R.id.shopTypeSpinner)
    public Spinner shopTypeSpinner;
    @BindView(R.id.shopAddressTil)
    public TextInputLayout shopAddressTil;
    @BindView(R.id.emailTil)
    public TextInputLayout emailTil;
    @BindView(R.id.tradeLicenseTil)
    public TextInputLayout tradeLicenseTil;
    @BindView(R.id.nidNoTil)
    public TextInputLayout nidNoTil;
    @BindView(R.id.bankNameTil)
    public TextInputLayout bankNameTil;
    @BindView(R.id.bankAcTypeTil)
    public TextInputLayout bankAcTypeTil;
    @BindView(R.id.bankAcNoTil)
    public TextInputLayout bankAcNoTil;
    @BindView(R.id.branchTil)
    public TextInputLayout branchTil;
    @BindView(R.id.refIdTil)
    public TextInputLayout refIdTil;
    @BindView(R.id.editParent)
    public LinearLayout editParent;
    @BindView(R.id.skipTv)
    public TextView skipTv;
    @BindView(R.id.llBankDetails)
    public LinearLayout llBankDetails;
    @BindView(R.id.UploadNidBtn)
    public MaterialButton UploadNidBtn;
    @BindView(R.id.UploadNidBackBtn)
    public MaterialButton UploadNidBackBtn;
    @BindView(R.id.UploadtradeBtn)
    public MaterialButton UploadtradeBtn;
    @BindView(R.id.mobNbTil)
    public TextInputLayout mobNbTil;
    public String userMobile;
    @BindView(R.id.shopTypeTil)
    public TextInputLayout shopTypeTil;
    /**
     * Empty until the location block in onCreateView fills them. They are written into every
     * profile model this fragment builds, even when still empty.
     */
    public String geoAddress = "", latitude = "", longitude = "";
    public LibDialog cpUploadDialog, ppUploadDialog, docUploadDialog;
    public String selectedShopType;
    // sign-up flow flags
    public boolean isSellerSignUp = false, isBuyerSignUp = false;
    /**
     * Holds the last model loaded from Firestore or built for a write. Each write path replaces it
     * with a new instance.
     */
    public SellerProfileModel sellerProfile;
    public FirebaseFirestore firestore;
    /**
     * Points at profile/<mobile>. It is set once in onCreateView and used by onProfileLoaded's
     * read and by submitSellerProfile's write.
     */
    public DocumentReference profileRef;

    public View rootView;
    /**
     * The spinner position is stored as-is as the shop type id and restored with setSelection. The
     * stored id and the order of AppData.getCategoryNames must therefore match.
     */
    public int shopTypeId;
    public Geocoder geocoder;
    public List<Address> addresses;
    public String signupSource;
    /**
     * Deserialized from the "hashmap" argument. Only its "from" entry is read here.
     */
    public HashMap<String,String> extras;

    public EditProfileFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            String mParam1 = bundle.getString("param1");
            String mParam2 = bundle.getString("param2");
        }
    }

    /**
     * Runs the setup in order: binding, location, Firestore reference, mode flags, spinner, layout
     * changes, Storage references, then the asynchronous profile read. Mode flags are set before
     * the layout step, which depends on them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_edit_seller_profie, container, false);

        ButterKnife.bind(this, rootView);
        // The English locale makes Geocoder return the address line in English no matter what the
        // device language is.
        geocoder = new Geocoder(getContext(), Locale.ENGLISH);
        // requestPermissions is asynchronous, so the check at the next if still sees the state
        // from before the dialog. The location block below only runs when permission was already
        // granted when the view is built.
        if (!(getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(LOCATION_AND_CONTACTS_PERMISSIONS, 1337);
        }
        if (getActivity().checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationHelper locationHelper;
            locationHelper = new LocationHelper(getContext());

            // When LocationHelper cannot supply a position, it is asked to request one, and the
            // fields stay empty for this view.
            if (locationHelper.canGetLocation) {
                double latitude = locationHelper.getLatitude();
                double longitude = locationHelper.getLongitude();

                try {
                    // Asks for at most one result. If the geocoder throws IOException, geoAddress
                    // keeps its old value (empty at first), but latitude and longitude are still
                    // written below.
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        geoAddress = addresses.get(0).getAddressLine(0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The local doubles shadow the String fields, so "this." is needed to store their
                // text form.
                this.latitude = String.valueOf(latitude);
                this.longitude = String.valueOf(longitude);
                geoLocTil.getEditText().setText(geoAddress);
                latTil.getEditText().setText(this.latitude);
                longiTil.getEditText().setText( this.longitude);

            } else {
                locationHelper.requestLocation();
            }
        } else {
            requestPermissions(FINE_LOCATION_PERMISSION, 1340);
        }

        firestore = FirebaseFirestore.getInstance();
        userMobile = SessionPrefs.getUserMobile(getContext());
        // The document id is the session mobile number, so each user has exactly one profile
        // document.
        profileRef = firestore.collection("profile").document(userMobile);
        //for sign up::----
        Bundle b = getArguments();
        // The "from" value picks the mode. "signup_seller" and "signup_buyer" each set their own
        // flag plus isSignUpFlow, and any other value clears all three.
        if(b.getSerializable("hashmap")!=null) {
            extras = (HashMap<String,String>) b.getSerializable("hashmap");
           signupSource=extras.get("from");
            if (signupSource.equals("signup_seller")) {
                isSellerSignUp = true;
                isBuyerSignUp = false;
                isSignUpFlow = true;
            }
            else if (signupSource.equals("signup_buyer")){

                isBuyerSignUp = true;
                isSellerSignUp = false;
                isSignUpFlow = true;
            }
            else {
                isSignUpFlow = false;
                isBuyerSignUp = false;
                isSellerSignUp= false;
            }

        }

        // Shows the form right away, since the profile read below fills it in later.
        showLoading(false);

        // The adapter's item order defines what each shopTypeId number means.
        ArrayAdapter<String> aa = new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item, AppData.getCategoryNames(getActivity()));
        shopTypeSpinner.setAdapter(aa);

        // The listener also fires when onProfileLoaded calls setSelection, which sets shopTypeId
        // again to that same position.
        shopTypeSpinner.setOnItemSelectedListener(this);


        // Sign-up changes shared static fields of MainActivity: it hides the bottom card and
        // pushes the frame below the action bar with a top margin of actionBarHeight. It also
        // shows the skip link.
        if(isSignUpFlow){
            MainActivity.isFromSignUp = true;
            MainActivity.bottomCard.setVisibility(View.GONE);
            skipTv.setVisibility(View.VISIBLE);
            MainActivity.params.setMargins(0, MainActivity.actionBarHeight, 0, 0);
            MainActivity.frameLayout.setLayoutParams(MainActivity.params);

        }else MainActivity.bottomCard.setVisibility(View.VISIBLE);

        // Buyer sign-up gets the reduced layout. Seller sign-up keeps the full form. Outside
        // sign-up, the reduced layout is used only when the saved sign-up step is 0.
        if(isBuyerSignUp) {
            showSignUpLayout();
            MainActivity.bottomConstraint.setVisibility(View.GONE);
        }
        else if (isSellerSignUp) {
            MainActivity.bottomConstraint.setVisibility(View.GONE);
        }
        else if(SessionPrefs.getSignUpStep(getContext())==0)
            showSignUpLayout();

        documentFolderId = SessionPrefs.getUserMobile(getContext());// user mobile number

        // Each document slot has a fixed object name, so uploading again to a slot replaces the
        // earlier file.
        doc1Ref = FirebaseStorage.getInstance().getReference().child("documents").child(documentFolderId + "doc_1.jpg");
        FirebaseDatabase.getInstance().getReference().child("profile").child(SessionPrefs.getUserMobile(getContext())).child("doc_1");

        doc2Ref = FirebaseStorage.getInstance().getReference().child("documents").child(documentFolderId + "doc_2.jpg");
        FirebaseDatabase.getInstance().getReference().child("profile").child(SessionPrefs.getUserMobile(getContext())).child("doc_2");

        doc3Ref = FirebaseStorage.getInstance().getReference().child("documents").child(documentFolderId + "doc_3.jpg");
        FirebaseDatabase.getInstance().getReference().child("profile").child(SessionPrefs.getUserMobile(getContext())).child("doc_3");

        // The profile and cover pictures go under "images" with the mobile number as a prefix:
        // "<mobile>pp.jpg" and "<mobile>cover.jpg".
        ppRef = FirebaseStorage.getInstance().getReference().child("images").child(userMobile + "pp.jpg");
        cpRef = FirebaseStorage.getInstance().getReference().child("images").child(userMobile + "cover.jpg");

        mobNbTil.getEditText().setText(userMobile);

        /* fetch seller profile existing data from firebase---------- */
        profileRef.get()
                .addOnCompleteListener(TaskExecutors.MAIN_THREAD, this::onProfileLoaded);

        // Skipping starts MainActivity again without saving anything from the form.
        skipTv.setOnClickListener(v ->{

            Intent i = new Intent(getContext(), MainActivity.class);
            startActivity(i);
        });
        return rootView;
    }

    /**
     * Request code 11 is for the cover picture and 1 is for the profile picture. onActivityResult
     * tells the two apart by these codes.
     */
    @OnClick({R.id.coverChangeBtn, R.id.ppChangeBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.coverChangeBtn:
                openImagePicker(11);
                break;
            case R.id.ppChangeBtn:
                openImagePicker(1);
                break;
        }
    }

    /**
     * Runs on the main thread after the read started in onCreateView. If the read fails or the
     * document is missing, it only logs and leaves the form as set up.
     */
    public void onProfileLoaded(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());
                // requireNonNull throws if the snapshot cannot be mapped to a model, so later
                // lines can use sellerProfile without checks.
                sellerProfile = Objects.requireNonNull(document.toObject(SellerProfileModel.class));
                fullNameTil.getEditText().setText(sellerProfile.getFull_name());
                shopNameEnTil.getEditText().setText(sellerProfile.getShop_name_en());
                shopNameBnTil.getEditText().setText(sellerProfile.getShop_name_bn());
                shopTypeId = sellerProfile.getShop_type_id();

                // The stored id is used as a spinner position, so an id beyond the adapter's size
                // would be out of range for setSelection.
                shopTypeSpinner.setSelection(shopTypeId);
                shopAddressTil.getEditText().setText(sellerProfile.getShop_address());
                emailTil.getEditText().setText(sellerProfile.getEmail());
                tradeLicenseTil.getEditText().setText(sellerProfile.getTrade_no());
                nidNoTil.getEditText().setText(sellerProfile.getNid_no());

                bankNameTil.getEditText().setText(sellerProfile.getBank_name());
                bankAcTypeTil.getEditText().setText(sellerProfile.getBank_ac_type());
                bankAcNoTil.getEditText().setText(sellerProfile.getBank_ac_no());
                branchTil.getEditText().setText(sellerProfile.getBranch_name());
                if (sellerProfile.getReference_id() != null)
                    refIdTil.getEditText().setText(sellerProfile.getReference_id());

                // Only non-null stored URLs replace the empty defaults, so the empty-string test
                // below decides whether Picasso loads anything.
                if (sellerProfile.getPp() != null)
                    ppUrl = sellerProfile.getPp();
                if (sellerProfile.getCp() != null)
                    cpUrl = sellerProfile.getCp();

                if (!ppUrl.equals(""))
                    Picasso.get().load(ppUrl).into(shopPpIv);
                if (!cpUrl.equals(""))
                    Picasso.get().load(cpUrl).into(shopCpIv);
                // Unlike the picture URLs, these take the stored values directly, nulls included,
                // and those values are carried into the next write.
                doc1Url = sellerProfile.getDoc1();
                doc2Url = sellerProfile.getDoc2();
                doc3Url = sellerProfile.getDoc3();

            } else {
                Log.d("check", "No such document");
            }
        } else {
            Log.d("check", "get failed with ", task.getException());
        }
    }

    /**
     * Called after putBytes succeeds. It resolves the download URL and passes all captured form
     * values to UploadSuccessListener, while UploadFailureListener handles a failed URL lookup.
     * Both run on the main thread.
     */
    public void uploadDocumentFile(StorageReference fileRef,String filePath,String fullName, String shopNameEn, String shopNameBn, String shopAddress, String email,
                                   String tradeLicenseNo, String nidNo, String bankName, String bankAccountType,
                                   String bankAccountNo, String branchName,String referenceId,LibDialog docUploadDialog,UploadTask.TaskSnapshot tasksnapshot) {
        fileRef.getDownloadUrl()
                .addOnSuccessListener(
                        TaskExecutors.MAIN_THREAD,
                        new UploadSuccessListener(this, filePath,fullName,
                        shopNameEn, shopNameBn,  shopAddress,  email, tradeLicenseNo,
                         nidNo, bankName, bankAccountType, bankAccountNo,  branchName, referenceId,docUploadDialog))
                .addOnFailureListener(TaskExecutors.MAIN_THREAD, new UploadFailureListener(this));
    }

    /**
     * The path picks the slot: "doc1" and "doc2" match by name, and any other path is stored as
     * doc3. The model is then rebuilt from the arguments and the current URL, location and
     * shop-type fields.
     */
    public void onDocumentUploaded(String path, String fullName, String shopNameEn, String shopNameBn, String shopAddress, String email,
                                   String tradeLicenseNo, String nidNo, String bankName, String bankAccountType,
                                   String bankAccountNo, String branchName, String referenceId, LibDialog docUploadDialog, Uri url){
        String downloadUrl = String.valueOf(url);
        Log.d("ok_storage","check");
        if (path.equals("doc1"))
        {
            doc1Url = downloadUrl;
        }
        else if(path.equals("doc2"))
        {
            doc2Url = downloadUrl;
        }else {
            doc3Url = downloadUrl;

        }

        sellerProfile = new SellerProfileModel(SessionPrefs.getSellerNo(getContext()), fullName, shopNameEn, shopNameBn, shopTypeId, shopAddress,
                email, tradeLicenseNo, nidNo, bankName, bankAccountType, bankAccountNo, branchName, doc1Url, doc2Url, doc3Url,ppUrl, cpUrl,geoAddress,latitude,longitude,
                SessionPrefs.getUserMobile(getContext()), referenceId);

        // This local reference shadows the field but points at the same profile/<mobile> document.
        DocumentReference profileRef = firestore.collection("profile").document(userMobile);
        // The document is read first, and existence is only logged. The write happens only when
        // the read succeeds, so a failed read skips saving the new URL to Firestore.
        profileRef.get().addOnCompleteListener(TaskExecutors.MAIN_THREAD, (OnCompleteListener<DocumentSnapshot>)task -> {
            if (task.isSuccessful()) {
                DocumentSnapshot document = task.getResult();
                if (document.exists()) {
                    Log.d("check", "DocumentSnapshot data: " + document.getData());
                } else {
                    Log.d("check", "No such document");
                }
                // set replaces the whole document with the model, so any field the model does not
                // carry is dropped.
                profileRef.set(sellerProfile);
            } else {
                Log.d("check", "get failed with ", task.getException());
            }
        });
        // The dialog is dismissed and the toast shown right away, before the asynchronous read and
        // write finish.
        if (docUploadDialog.builder != null) {
            Dialog dialog = docUploadDialog.builder.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        Toast.makeText(getContext(), R.string.uploaded_successfully_toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the model from the instance fields, not from the form inputs. Then it checks
     * connectivity before writing. Offline, only the no-internet dialog is shown and nothing is
     * written.
     */
    public final void submitSellerProfile() {

        sellerProfile = new SellerProfileModel(SessionPrefs.getSellerNo(getContext()), fullName, shopNameEn, shopNameBn, shopTypeId, shopAddress,
                email, tradeLicenseNo, nidNo, bankName, bankAccountType, bankAccountNo, branchName, doc1Url, doc2Url, doc3Url,ppUrl, cpUrl,geoAddress,latitude,longitude,
                SessionPrefs.getUserMobile(getContext()), referenceId);
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
        if(isConnected) {
             // Runs on the main thread. On success the model is cached in SessionPrefs before
             // navigation, so screens opened next can read it.
             profileRef.set(sellerProfile)
                    .addOnCompleteListener(TaskExecutors.MAIN_THREAD, task -> {
                        if (task.isSuccessful()) {
                            SessionPrefs.saveSellerProfile(getContext(), sellerProfile);
                            // In sign-up, success starts MainActivity. In edit mode it replaces
                            // this fragment with ProfileFrag and adds that to the back stack.
                            if(isSignUpFlow)
                            {   Intent intent = new Intent(getContext(), MainActivity.class);
                                startActivity(intent);
                            }
                            else {
                                AppUtils.replaceFragmentWithBackStack(getContext(), new ProfileFrag());}
                            Toast.makeText(getContext(), getString(R.string.submitted_toast), Toast.LENGTH_SHORT).show();
                            loadingView.setVisibility(GONE);
                            editParent.setVisibility(VISIBLE);
                        }
                    });

        }else {
            NetworkChecker networkChecker = new NetworkChecker(getContext());
            networkChecker.showNoInternetDialog();
        }
    }

    /**
     * Codes 101, 1010 and 10101 fill document slots 1 to 3, and codes 1 and 11 fill the profile
     * and cover pictures. Each block checks its own code, so only one block runs per result, and a
     * cancelled pick or empty data changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //doc1
        Bitmap doc1Bitmap = null;
        if (requestCode == 101 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            doc1Uri = data.getData();
            try {
                // Decodes the picked content URI into a full bitmap through the content resolver
                // before showing it and compressing it.
                doc1Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), doc1Uri);
                doc1ImageView.setImageBitmap(doc1Bitmap);
                doc1Button.setText("Submit");
            } catch (IOException e) {
                e.printStackTrace();
            }
            doc1Bytes = compressBitmap(doc1Bitmap);
        }
        //doc2
        Bitmap doc2Bitmap = null;
        if (requestCode == 1010 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            doc2Uri = data.getData();
            try {
                doc2Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), doc2Uri);
                doc2ImageView.setImageBitmap(doc2Bitmap);
                doc2Button.setText("Submit");
            } catch (IOException e) {
                e.printStackTrace();
            }

            doc2Bytes = compressBitmap(doc2Bitmap);


        }
        Bitmap doc3Bitmap = null;
        if (requestCode == 10101 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            doc3Uri = data.getData();
            try {
                doc3Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), doc3Uri);
                doc3ImageView.setImageBitmap(doc3Bitmap);
                doc3Button.setText("Submit");
            } catch (IOException e) {
                e.printStackTrace();
            }

            doc3Bytes = compressBitmap(doc3Bitmap);

        }
        //------------------profile picture
        Bitmap ppBitmap = null;
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            shopPpUri = data.getData();
            try {
                ppBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), shopPpUri);
                shopPpIv.setImageBitmap(ppBitmap);

                // Compression sits inside the try, so ppBytes keeps its old value if decoding
                // throws.
                ppBytes = compressBitmap(ppBitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Bitmap cpBitmap = null;
        if (requestCode == 11 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            shopCpUri = data.getData();
            try {
                cpBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), shopCpUri);
                shopCpIv.setImageBitmap(cpBitmap);

                cpBytes = compressBitmap(cpBitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The path "pp" stores ppUrl, and any other path stores cpUrl. Trace: at step 1 the pp upload
     * finishes, so uploadStep becomes 2 and the cover upload starts. When that finishes at step 2,
     * uploadStep goes back to 1 and the profile is submitted.
     */
    public void onImageUploaded(StorageReference ref,String path, UploadTask.TaskSnapshot taskSnapshot){
        ref.getDownloadUrl().addOnSuccessListener(TaskExecutors.MAIN_THREAD, url -> {
            String downloadUrl = String.valueOf(url);
            if (path.equals("pp"))
            {
                ppUrl = downloadUrl;
            }
            else
            {
                cpUrl = downloadUrl;
            }

            // after the profile picture, upload the cover picture, then submit
            if(uploadStep!=2) {
                uploadStep++;
                uploadImage(cpRef, cpBytes, "cp");
            }else {
                uploadStep = 1;
                submitSellerProfile();
            }
        });
    }

    /**
     * Uses JPEG quality 25 out of 100, which trades image detail for smaller uploads. It returns a
     * new array from the stream.
     */
    public final byte[] compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 25, byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        return bytes;
    }

    public final void openImagePicker(int code) {
        Intent imgPickerIntent = new Intent();
        imgPickerIntent.setType("image/*");
        imgPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(imgPickerIntent, "Select Picture"), code);
    }

    /**
     * Exactly one of the form and the loading view is visible after each call.
     */
    public final void showLoading(boolean isLoading) {

        if (isLoading) {
            editParent.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
            editParent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The next step after any call is always the cover upload with cpRef, so the chain relies on
     * starting with the profile picture at step 1. Null bytes skip the upload but still advance
     * the step. For example, with no picture picked, step 1 moves to 2, the cover call sees null
     * too, and the profile is submitted without uploading anything.
     */
    public final void uploadImage(StorageReference ref, byte[] imgBytes, String path) {
        if (path.equals("pp")) {
            uploadingStatus.setText(R.string.pp_uploading_msg);
        } else {
            uploadingStatus.setText(R.string.cp_uploading_msg);
        }

        if (imgBytes != null) {
            // If putBytes fails, the chain stops, uploadStep is reset, the form is shown again
            // and the user is told the upload failed.
            ref.putBytes(imgBytes)
                    .addOnSuccessListener(taskSnapshot -> onImageUploaded(ref,path, taskSnapshot))
                    .addOnFailureListener(e -> {
                        uploadStep = 1;
                        showLoading(false);
                        Toast.makeText(getContext(), "Upload failed", Toast.LENGTH_SHORT).show();
                    });
        }
        else {
            if(uploadStep!=2) {
                uploadStep++;
                uploadImage(cpRef, cpBytes, "cp");
            }else {
                uploadStep = 1;
                submitSellerProfile();
            }

        }
    }

    /**
     * Stores the raw position as the shop type id and keeps the item's text in selectedShopType.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        shopTypeId = position;
        selectedShopType = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Reads and trims every form value before starting the upload, so edits made while the upload
     * runs do not change what is written. If the bytes are null, nothing happens and no message is
     * shown.
     */
    public void uploadProfileImage(StorageReference docRef,String path,byte[] sellerDoc, LibDialog docUploadDialog) {

        if (sellerDoc != null) {
            //get all necessary data for the profile::---
            String fullName = fullNameTil.getEditText().getText().toString().trim();
            String shopNameEn = shopNameEnTil.getEditText().getText().toString().trim();
            String shopNameBn = shopNameBnTil.getEditText().getText().toString().trim();
            String shopAddress = shopAddressTil.getEditText().getText().toString().trim();
            String email = emailTil.getEditText().getText().toString().trim();
            String tradeLicenseNo = tradeLicenseTil.getEditText().getText().toString().trim();
            String nidNo = nidNoTil.getEditText().getText().toString().trim();
            String bankName = bankNameTil.getEditText().getText().toString().trim();
            String bankAccountType = bankAcTypeTil.getEditText().getText().toString().trim();
            String bankAccountNo = bankAcNoTil.getEditText().getText().toString().trim();
            String branchName = branchTil.getEditText().getText().toString().trim();
            String referenceId = refIdTil.getEditText().getText().toString().trim();



            docRef.putBytes(sellerDoc)
                    .addOnSuccessListener(taskSnapshot ->
                            uploadDocumentFile(docRef,path, fullName,
                                    shopNameEn, shopNameBn, shopAddress,email,tradeLicenseNo,
                                   nidNo,bankName,bankAccountType,bankAccountNo,branchName, referenceId,docUploadDialog,taskSnapshot))
                    .addOnFailureListener(e -> Toast.makeText(getContext(), "Upload failed", Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Reduces the form to personal fields for this mode. It hides the pictures, shop fields,
     * coordinates, document buttons, trade and ID fields and bank details, and renames the
     * full-name hint. The geo-address field stays visible.
     */
    public final void showSignUpLayout() {
        toolbarNameTv.setText(getString(R.string.profile));
        shopCpIv.setVisibility(GONE);
        coverChangeBtn.setVisibility(GONE);
        shopPpIv.setVisibility(GONE);
        ppChangeBtn.setVisibility(GONE);
        fullNameTil.setHint(getString(R.string.name));
        shopNameEnTil.setVisibility(GONE);
        shopNameBnTil.setVisibility(GONE);
        shopTypeSpinner.setVisibility(GONE);
        shopAddressTil.setVisibility(GONE);

        latTil.setVisibility(GONE);
        longiTil.setVisibility(GONE);
        UploadNidBtn.setVisibility(GONE);
        UploadNidBackBtn.setVisibility(GONE);
        UploadtradeBtn.setVisibility(GONE);
        tradeLicenseTil.setVisibility(GONE);
        nidNoTil.setVisibility(GONE);
        llBankDetails.setVisibility(GONE);
    }
}
