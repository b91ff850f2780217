/*
 * Callback whose invoke performs one of two mappings, chosen by the kind given first to the
 * constructor. Kind 0 treats owner as a ContentProgressView and argument as a PosterInfo, copies
 * the model's progress into the view's visibility, bar, text and accessibility descriptions, and
 * returns NoResult.INSTANCE. Every other kind treats argument as a ContentRequest and the input as
 * a list of Shortcut, turning each into a ShortcutContent and wrapping them all in a
 * ContentSection that takes its id, label and position from the request.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import dk.torletro.content.models.contentrequest.ContentRequest;
import dk.torletro.content.models.contentsection.ContentSection;
import dk.torletro.content.models.shortcut.ShortcutContent;
import dk.torletro.content.models.shortcut.ShortcutContentAction;
import dk.torletro.content.models.shortcut.ShortcutContentType;
import dk.torletro.navigation.api.model.Shortcut;
import dk.torletro.navigation.api.model.ShortcutAction;
import dk.torletro.navigation.api.model.ShortcutType;
import dk.torletro.navigation.ui.contentsectionloader.ShortcutSectionLoader;
import dk.torletro.synopsis.ui.rows.hero.progress.ContentProgressView;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;

public final class MappingFunction implements ContentCallback {
    public final int kind;
    public final Object owner;
    public final Object argument;

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            default:
                List list = (List)object;
                // The loader is only checked for null here; nothing else in this branch reads it.
                Intrinsics.checkNotNullParameter((ShortcutSectionLoader)this.owner, "this$0");
                ContentRequest contentRequest = (ContentRequest)this.argument;
                Intrinsics.checkNotNullParameter(contentRequest, "$request");
                Intrinsics.checkNotNullParameter(list, "it");
                String id = contentRequest.getId();
                String label = contentRequest.getLabel();
                int position = contentRequest.getPosition();
                ContentSection.Template.ShortcutPageLink shortcutPageLink = new ContentSection.Template.ShortcutPageLink(1);
                // This value only pre-sizes the ArrayList. The loop still adds exactly one entry
                // per shortcut.
                int capacity = ListUtils.collectionSizeOrDefault(list, 10);
                ArrayList arrayList = new ArrayList(capacity);
                for (Shortcut shortcut : (List<Shortcut>) list) {
                    String guid = shortcut.getGuid();
                    // A missing guid becomes the empty string, so each ShortcutContent gets a
                    // non-null id.
                    if (guid == null) {
                        guid = "";
                    }
                    String title = shortcut.getTitle();
                    ShortcutAction shortcutAction = shortcut.getShortcutAction();
                    ShortcutContentAction shortcutContentAction;
                    // Only the channel-shop and channel-page actions carry over. Any other action,
                    // or none at all, maps to a null action without failing.
                    if (shortcutAction != null) {
                        switch (shortcutAction) {
                            case ACTION_CHANNEL_SHOP:
                                shortcutContentAction = ShortcutContentAction.ACTION_CHANNEL_SHOP;
                                break;
                            case ACTION_CHANNEL_PAGE:
                                shortcutContentAction = ShortcutContentAction.ACTION_CHANNEL_PAGE;
                                break;
                            default:
                                shortcutContentAction = null;
                                break;
                        }
                    } else {
                        shortcutContentAction = null;
                    }
                    ShortcutType shortcutType = shortcut.getType();
                    ShortcutContentType shortcutContentType;
                    if (shortcutType != null) {
                        // Unlike actions, an unmatched non-null type throws
                        // NoWhenBranchMatchedException and aborts the whole section; only a null
                        // type maps to null.
                        switch (shortcutType) {
                            case LIST:
                                shortcutContentType = ShortcutContentType.LIST;
                                break;
                            case EVENT:
                                shortcutContentType = ShortcutContentType.EVENT;
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        shortcutContentType = null;
                    }
                    ShortcutContent shortcutContent = new ShortcutContent(guid, title, shortcutContentAction, shortcutContentType, shortcut.getIconUrl(), "");
                    arrayList.add(shortcutContent);
                }
                // This equals the number of built contents, since the loop either maps every
                // shortcut or throws. For example, 3 shortcuts give 3 contents and a size of 3.
                int size = list.size();
                EmptyList emptyList = EmptyList.a;
                // The section is always built with ShortcutPageLink(1), an empty third string and
                // an EmptyList, whatever the request holds.
                return new ContentSection(id, label, "", position, shortcutPageLink, arrayList, size, 0L, null, null, emptyList, null);
            case 0:
                RenderEvent renderEvent = (RenderEvent)object;
                ContentProgressView contentProgressView = (ContentProgressView)this.owner;
                Intrinsics.checkNotNullParameter(contentProgressView, "this$0");
                PosterInfo posterInfo = (PosterInfo)this.argument;
                Intrinsics.checkNotNullParameter(posterInfo, "$dataModel");
                // Only shown while there is progress to display
                contentProgressView.setVisibility(posterInfo.progress > 0 ? 0 : 8);
                ProgressBar progressBar2 = contentProgressView.progressBar;
                progressBar2.setProgress(posterInfo.progress);
                AppCompatTextView appCompatTextView = contentProgressView.infoView;
                appCompatTextView.setText(posterInfo.progressText);
                // progressTextParts is computed twice, once for each view. The bar's description
                // is taken through d.W and the text's through d.f0.
                progressBar2.setContentDescription(kotlin.collections.d.W(posterInfo.progressTextParts()));
                appCompatTextView.setContentDescription(kotlin.collections.d.f0(posterInfo.progressTextParts()));
                // The label is hidden in every case on this path, even when progress is shown.
                contentProgressView.labelView.setVisibility(8);
                // This kind gives the caller NoResult.INSTANCE rather than a mapped value.
                return NoResult.INSTANCE;
        }
    }

    public MappingFunction(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }
}
