package com.dalsano.remotecontrol.utils.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import com.dalsano.remotecontrol.theme.Colors

@Composable
fun RowCreate() = ItemSettingWidthSub(
    title = "Cấu hình",
    trailing = { Icon(Icons.Filled.ChevronRight, "", tint = Colors.colorOnPrimary) }
)

@Composable
fun RowSupport() = ItemSettingWidthSub(
    title = "Hướng dẫn sử dụng",
    trailing = { Icon(Icons.Filled.ChevronRight, "", tint = Colors.colorOnPrimary) }
)

// Row without a trailing icon.
@Composable
fun RowVersion(version: String) = ItemSettingWidthSub(
    title = version,
    trailing = {}
)

/**
 * Tinted colorSecondary, unlike the other chevron rows, which use colorOnPrimary.
 */
@Composable
fun RowInformation() = ItemSettingWidthSub(
    title = "Ứng dụng",
    trailing = { Icon(Icons.Filled.ChevronRight, "", tint = Colors.colorSecondary) }
)

// Both slots render nothing unless the caller supplies content.
@Composable
fun RowSettingItem(
    title: String,
    leading: @Composable () -> Unit = {},
    trailing: @Composable () -> Unit = {}
) {
    // leading is emitted as a sibling before the item, not inside it, so where it appears depends
    // on the caller's layout.
    leading()
    ItemSettingWidthSub(title = title, trailing = trailing)
}
