package app.usecase

import app.data.repository.CategoryRepository

/**
 * Gives the charge screen the catalog's categories; it reads them straight from [repository].
 */
class GetCategoriesUseCase(val repository: CategoryRepository)
