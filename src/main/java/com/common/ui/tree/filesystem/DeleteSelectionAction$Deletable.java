package com.common.ui.tree.filesystem;
