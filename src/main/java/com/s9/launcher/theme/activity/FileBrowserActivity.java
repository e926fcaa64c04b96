package com.s9.launcher.theme.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.view.ContextThemeWrapper;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.s9.launcher.theme.R;
import com.s9.launcher.theme.adapter.AdGridAdapter;
import com.s9.launcher.theme.adapter.FileExplorerAdapter;
import com.s9.launcher.theme.adapter.ThisPcGridAdapter;
import com.s9.launcher.theme.callback.ResultCallback;
import com.s9.launcher.theme.model.FileEntry;
import com.s9.launcher.theme.model.LauncherItem;
import com.s9.launcher.theme.model.NewAppsGroup;
import com.s9.launcher.theme.model.NewGamesGroup;
import com.s9.launcher.theme.model.ThemeApp;
import com.s9.launcher.theme.model.ThemeEntry;
import com.s9.launcher.theme.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * The file manager, a Fragment that MainActivity shows over the desktop. It opens on "This PC"
 * (quick-access folders and promoted apps and games) or on the folder passed in its arguments,
 * lists folders, opens files, and runs the file operations of its popups: delete to the Recycle
 * Bin (for good inside it), cut/copy/paste, rename, properties, share, desktop shortcut, zip,
 * unzip and new folder.
 */
public class FileBrowserActivity extends Fragment {

    public Activity mcontext;
    FileExplorerAdapter adapter;
    ListView explorerListView;
    File currentDir;
    File file;
    FileEntry fileListEntry;
    ArrayList<FileEntry> selectedFileEnteries = new ArrayList<>();
    File RecycleBin;
    ResultCallback<Void> callbackMove, callback, callbackPaste;
    boolean isCut, cutCopyFlag;
    boolean isPicker;
    ActionMode mCurrentActionMode;
    View thisPcLayout, listViewLinearLayout;
    EditText folderpath;
    TextView TitleBarName;
    String pendingTask;
    SharedPreferences sharedPreferences;
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    View menuButton;
    GridView newGamesGrid, newAppsGrid;
    ArrayList<LauncherItem> thisPcItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.file_browser_fragment, container, false);
        mcontext = getActivity();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mcontext);
        RecycleBin = FileUtils.getRecyceBin();
        adapter = new FileExplorerAdapter(mcontext, new ArrayList<FileEntry>());
        callbackMove = new FileMoveCallback(this);
        callback = new DeleteTaskCallback(this);
        callbackPaste = new PasteTaskCallback(this);

        TitleBarName = v.findViewById(R.id.tv_explorer_title);
        folderpath = v.findViewById(R.id.et_folder_path);
        menuButton = v.findViewById(R.id.iv_explorer_menu);
        menuButton.setOnClickListener(new ExplorerMenuClickListener(this));
        thisPcLayout = v.findViewById(R.id.ll_this_pc);
        listViewLinearLayout = v.findViewById(R.id.ll_explorer_list);
        explorerListView = v.findViewById(R.id.lv_explorer);
        explorerListView.setAdapter(adapter);
        explorerListView.setOnItemClickListener(new ExplorerItemClickListener(this));
        explorerListView.setOnItemLongClickListener(new ExplorerItemLongClickListener(this));

        // The quick-access places of This PC; their names are what quickAccessClickListener gets.
        thisPcItems = new ArrayList<>();
        thisPcItems.add(new LauncherItem(getString(R.string.explorer_documents), R.drawable.explorer_documents, FileUtils.getDocumentsFolder().getAbsolutePath()));
        thisPcItems.add(new LauncherItem(getString(R.string.explorer_music), R.drawable.explorer_music, FileUtils.getMusicFolder().getAbsolutePath()));
        thisPcItems.add(new LauncherItem(getString(R.string.recycle_bin), R.drawable.recycle_bin, RecycleBin.getAbsolutePath()));
        thisPcItems.add(new LauncherItem(getString(R.string.explorer_internal_storage), R.drawable.explorer_storage, "/sdcard"));
        String[] sdRoots = FileUtils.getExternalStorageDirectories(mcontext);
        if (sdRoots.length > 0) {
            thisPcItems.add(new LauncherItem(new File(sdRoots[0]).getName(), R.drawable.explorer_sd_card, sdRoots[0]));
        }
        ((GridView) v.findViewById(R.id.gv_this_pc)).setAdapter(new ThisPcGridAdapter(this, thisPcItems));

        // The promoted games and apps come from Remote Config, one fetch each.
        newGamesGrid = v.findViewById(R.id.gv_new_games);
        newAppsGrid = v.findViewById(R.id.gv_new_apps);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        fetchResponse("AppNewGames");
        thisPcLayout.post(new FetchNewAppsTask(this));

        // MainActivity.fragmentTransaction passes the place to open: a folder path, or else a name.
        String name = getArguments().getString("name");
        String path = getArguments().getString("path");
        if (path != null && new File(path).isDirectory()) {
            listContents(new File(path));
        } else {
            quickAccessClickListener(name);
        }
        return v;
    }

    /** A folder is listed, a picture opens in the image viewer, any other file in an app for its type. */
    public void select(File f) {
        if (f.isDirectory()) {
            listContents(f);
        } else if (FileUtils.isPicture(f)) {
            startActivity(new Intent(mcontext, ImageViewerActivity.class).putExtra("image_path", f.getAbsolutePath()));
        } else {
            try {
                Uri uri;
                if (Build.VERSION.SDK_INT < 24) {
                    uri = Uri.fromFile(f);
                } else {
                    uri = FileProvider.getUriForFile(mcontext, mcontext.getPackageName() + ".fileprovider", f);
                }
                String type = FileUtils.getMimeType(f);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, type != null ? type : "*/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            } catch (ActivityNotFoundException | IllegalArgumentException e) {
                // No app for the type, or a file outside the FileProvider's paths.
                Toast.makeText(mcontext, R.string.explorer_no_app_to_open, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Shows the folder's entries, folders first, each group by name. */
    public void listContents(File dir) {
        currentDir = dir;
        ArrayList<FileEntry> entries = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                FileEntry entry = new FileEntry(f.getAbsolutePath());
                entry.setSize(f.length());
                entry.setLastModified(new Date(f.lastModified()));
                entries.add(entry);
            }
        }
        Collections.sort(entries, new FileEntryComparator());
        adapter.files = entries;
        adapter.notifyDataSetChanged();
        thisPcLayout.setVisibility(View.GONE);
        listViewLinearLayout.setVisibility(View.VISIBLE);
        menuButton.setVisibility(View.VISIBLE);
        new FolderPathOkListener(this).onOk();
    }

    /** The This PC screen; no folder is current there, so the file operations menu is hidden. */
    void showThisPc() {
        currentDir = null;
        listViewLinearLayout.setVisibility(View.GONE);
        menuButton.setVisibility(View.GONE);
        thisPcLayout.setVisibility(View.VISIBLE);
        TitleBarName.setText(R.string.explorer_this_pc);
        folderpath.setText("");
    }

    public void refresh() {
        listContents(currentDir);
    }

    /** The checked entries of the list, as a fresh list that the file chains may empty. */
    public void getSelectedFiles() {
        selectedFileEnteries = new ArrayList<>();
        for (FileEntry entry : adapter.getItems()) {
            if (entry.isSelected()) {
                selectedFileEnteries.add(entry);
            }
        }
    }

    /** Moves the selected entries to the Recycle Bin, one after another. */
    public void moveToBin() {
        callbackMove.onSuccess();
    }

    /** Deletes the selected entries for good, one after another. */
    public void permanentlyDeleteItems() {
        getSelectedFiles();
        callback.onSuccess();
    }

    /** Asks the user to grant write access to the SD card sdName. */
    @SuppressLint("RestrictedApi")
    public void grantSDCARDPermissionDialog(String sdName) {
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(mcontext, R.style.AlertDialogCustom))
                .setTitle(R.string.explorer_sd_card_access)
                .setMessage(getString(R.string.explorer_sd_card_message, sdName))
                .setPositiveButton(android.R.string.ok, new SdCardPermissionCancelListener(this))
                .create();
        dialog.setOnDismissListener(new DialogDismissSetFlagsListener(this));
        dialog.show();
    }

    /** Asks for a folder name; the dialog closes only once the folder is made. */
    @SuppressLint("RestrictedApi")
    public void confirmCreateFolder() {
        EditText folderNameEdit = new EditText(mcontext);
        folderNameEdit.setSingleLine(true);
        folderNameEdit.setHint(R.string.explorer_folder_name);
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(mcontext, R.style.AlertDialogCustom))
                .setTitle(R.string.create_folder)
                .setView(folderNameEdit)
                .setPositiveButton(android.R.string.ok, new DialogNoOpListener(this))
                .setNegativeButton(R.string.cancel, new CreateFolderCancelListener(this))
                .create();
        dialog.setOnDismissListener(new DialogFlagsDismissListener(this));
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new CreateFolderOnClickListener(this, folderNameEdit, dialog));
    }

    /** The menu of the title bar: new folder, file operations. */
    void menuPopup(View anchor) {
        View content = LayoutInflater.from(mcontext).inflate(R.layout.explorer_menu_popup, null);
        PopupWindow popup = MainActivity.newPopup(content);
        content.findViewById(R.id.tv_new_folder).setOnClickListener(new CreateFolderPopupClickListener(this, popup));
        content.findViewById(R.id.tv_file_operations).setOnClickListener(new FileOperationsClickListener(this, anchor, popup));
        popup.showAsDropDown(anchor);
    }

    /** The operations on the selected entries. */
    public void fileOperationsPopup(View anchor) {
        View content = LayoutInflater.from(mcontext).inflate(R.layout.file_operations_popup, null);
        PopupWindow popup = MainActivity.newPopup(content);
        content.findViewById(R.id.tv_cut).setOnClickListener(new CutCopyClickListener(this, popup, true));
        content.findViewById(R.id.tv_copy).setOnClickListener(new CutCopyClickListener(this, popup, false));
        content.findViewById(R.id.tv_paste).setOnClickListener(new PastePopupClickListener(this, popup));
        content.findViewById(R.id.tv_delete).setOnClickListener(new DeleteClickListener(this, popup));
        content.findViewById(R.id.tv_rename).setOnClickListener(new RenameClickListener(this, popup));
        content.findViewById(R.id.tv_properties).setOnClickListener(new PropertiesClickListener(this, popup));
        content.findViewById(R.id.tv_share).setOnClickListener(new SharePopupClickListener(this, popup));
        content.findViewById(R.id.tv_shortcut).setOnClickListener(new ShortcutPopupClickListener(this, popup));
        content.findViewById(R.id.tv_zip).setOnClickListener(new ZipPopupClickListener(this, popup));
        content.findViewById(R.id.tv_unzip).setOnClickListener(new UnzipPopupClickListener(this, popup));
        popup.setOnDismissListener(new ListDismissListener(this));
        popup.showAsDropDown(anchor);
    }

    /** Starts pasting the cut or copied entries into the current folder, after a confirmation. */
    @SuppressLint("RestrictedApi")
    void confirmPaste() {
        File head = selectedFileEnteries.get(0).getPath();
        selectedFileEnteries.remove(0);
        FileUtils.setPasteSrcFile(head, isCut ? 1 : 0);
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(mcontext, R.style.AlertDialogCustom))
                .setTitle(R.string.explorer_paste)
                .setMessage(getString(R.string.explorer_paste_here, currentDir.getName()))
                .setPositiveButton(android.R.string.ok, new PasteConfirmListener(this))
                .setNegativeButton(R.string.cancel, new PasteCancelListener(this))
                .create();
        dialog.setOnDismissListener(new SetFlagsOnDismissListener(this));
        dialog.show();
    }

    /** Opens the This PC place of that name; "Home" (or an unknown name) shows This PC itself. */
    public void quickAccessClickListener(String name) {
        for (LauncherItem item : thisPcItems) {
            if (item.name.equals(name)) {
                listContents(new File(item.pkg));
                return;
            }
        }
        showThisPc();
    }

    /** Back in a folder: its parent folder, or This PC from the root of a This PC place. */
    void openParent() {
        for (LauncherItem item : thisPcItems) {
            if (item.pkg.equals(currentDir.getAbsolutePath())) {
                quickAccessClickListener("Home");
                return;
            }
        }
        listContents(currentDir.getParentFile());
    }

    public void hideSoftKeyboard() {
        FileUtils.hideSoftKeyboard(mcontext, folderpath);
    }

    public void fetchResponse(String tag) {
        mFirebaseRemoteConfig.fetch(3600).addOnCompleteListener(mcontext, new NewAppsConfigCompleteListener(this, tag));
    }

    /** Fills the apps or games grid from the Remote Config JSON; bad or empty JSON gives an empty grid. */
    public void parseResponse(String json, boolean isApps) {
        ArrayList<ThemeEntry> entries = new ArrayList<>();
        try {
            Gson gson = new Gson();
            ArrayList<ThemeApp> apps = isApps ? gson.fromJson(json, NewAppsGroup.class).NewApps
                    : gson.fromJson(json, NewGamesGroup.class).NewGames;
            for (ThemeApp app : apps) {
                entries.add(new ThemeEntry(app.name, app.pkg, app.image, isApps ? "Apps_ads" : "Games_ads"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        (isApps ? newAppsGrid : newGamesGrid).setAdapter(new AdGridAdapter(mcontext, entries));
    }
}
