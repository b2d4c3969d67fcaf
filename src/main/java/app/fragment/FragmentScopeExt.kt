package app.fragment

// Log tag for the fragment scope extensions.
val fragmentScopeTag = "FragmentScopeExt"
